/*
 * Dialog button handler for loadBooksActivityTest whose onClick does nothing; it only keeps the
 * activity it was given.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class EmptyDownloadDialogListener implements DialogInterface.OnClickListener{
    final loadBooksActivityTest activity;
    EmptyDownloadDialogListener(loadBooksActivityTest activity){
        this.activity = activity;
    }
    public void onClick(DialogInterface dialoginterface, int i) {
    }
}
