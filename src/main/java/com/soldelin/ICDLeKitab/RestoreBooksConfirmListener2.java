/*
 * On confirmation from the restore-books screen, builds a sign-out request from the username and
 * the last book id recorded on the application object. It shows the sign-out progress and runs
 * SignOutRunnable2 on a new thread, keeping network work off the UI thread.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

import app.bookprogress.SignOutRequest;

class RestoreBooksConfirmListener2 implements DialogInterface.OnClickListener {
    final restoreBooksActivity activity;

    RestoreBooksConfirmListener2(restoreBooksActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SignOutRequest session = new SignOutRequest(this.activity.username, ((iKitabApp) this.activity.getApplication()).getLastBookId());
        this.activity.signoutProgressDialog.show();
        new Thread(new SignOutRunnable2(this, session)).start();
    }
}
