/*
 * Confirming the dialog starts a sign-out. It builds a SignOutRequest from the stored path and the
 * app's last opened book id, shows the activity's sign-out progress dialog, and runs a
 * SignOutRunnable on a new thread.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

import app.bookprogress.SignOutRequest;

class LoadBooksConfirmClickListener implements DialogInterface.OnClickListener {
    final loadBooksActivity activity;
    final String path;

    LoadBooksConfirmClickListener(loadBooksActivity loadActivity, String value) {
        this.activity = loadActivity;
        this.path = value;
    }

    public void onClick(DialogInterface dialog, int which) {
        String lastBookId = ((iKitabApp)this.activity.getApplication()).getLastBookId();
        SignOutRequest request = new SignOutRequest(this.path, lastBookId);
        // Shown before the thread starts, so the progress dialog is already up while the request
        // runs.
        this.activity.signoutProgressDialog.show();
        SignOutRunnable runnable = new SignOutRunnable(this, request);
        (new Thread(runnable)).start();
    }
}
