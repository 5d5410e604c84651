/*
 * On click, builds a SignOutRequest from the library's user id and the app's last book id. It then
 * shows the sign-out progress and runs the request on a new thread through SignOutRunnable4.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

import app.bookprogress.SignOutRequest;

class StartLoadClickListener implements DialogInterface.OnClickListener {
  final iKitabSampleLibrary library;

  StartLoadClickListener(iKitabSampleLibrary owner) {
    this.library = owner;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    String bookId = ((iKitabApp) this.library.getApplication()).getLastBookId();
    SignOutRequest request = new SignOutRequest(this.library.userId, bookId);
    this.library.signOutProgress.show();
    new Thread(new SignOutRunnable4(this, request)).start();
  }
}
