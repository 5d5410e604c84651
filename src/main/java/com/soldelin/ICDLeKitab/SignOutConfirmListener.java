/*
 * On confirming sign-out, builds a SignOutRequest from the library's user id and the app's last
 * book id. It then shows the sign-out progress dialog and runs SignOutTask3 on a new thread, so
 * the network call stays off the UI thread.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

import app.bookprogress.SignOutRequest;

class SignOutConfirmListener implements DialogInterface.OnClickListener {
    final iKitabSampleLibrary library;

    SignOutConfirmListener(iKitabSampleLibrary library) {
        this.library = library;
    }

    public void onClick(DialogInterface dialog, int which) {
        String lastBookId = ((iKitabApp) this.library.getApplication()).getLastBookId();
        SignOutRequest request = new SignOutRequest(this.library.userId, lastBookId);
        this.library.signOutProgress.show();
        new Thread(new SignOutTask3(this, request)).start();
    }
}
