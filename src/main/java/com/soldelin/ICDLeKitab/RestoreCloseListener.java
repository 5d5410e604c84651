/*
 * Close-style button listener for the restore activity; its onClick is empty and adds no action.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class RestoreCloseListener implements DialogInterface.OnClickListener {
    final restoreBooksActivity activity;

    RestoreCloseListener(restoreBooksActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
