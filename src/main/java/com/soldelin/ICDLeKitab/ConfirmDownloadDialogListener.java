/*
 * Dialog button handler that signs out. It builds a SignOutRequest from the path given at
 * construction and the application's last book id, shows the activity's sign-out progress dialog,
 * and then runs the request on a new thread through SignOutRunnable6.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

import app.bookprogress.SignOutRequest;

class ConfirmDownloadDialogListener implements DialogInterface.OnClickListener{
    final loadBooksActivityTest activity;
    final String dePath;
    ConfirmDownloadDialogListener(loadBooksActivityTest activity, String s){
        this.activity = activity;
        dePath = s;
    }
    public void onClick(DialogInterface dialoginterface, int i) {
        String s = ((iKitabApp)activity.getApplication()).getLastBookId();
        SignOutRequest signoutrequest = new SignOutRequest(dePath, s);
        activity.signoutProgressDialog.show();
        (new Thread(new SignOutRunnable6(this, signoutrequest))).start();
    }
}
