/*
 * Dialog button handler for restoreBooksActivity whose onClick does nothing; it only keeps the
 * activity it was given.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class EmptyRestoreDialogListener implements DialogInterface.OnClickListener{
    final restoreBooksActivity activity;
    EmptyRestoreDialogListener(restoreBooksActivity activity){
        this.activity = activity;
    }
    public void onClick(DialogInterface dialoginterface, int i) {
    }
}
