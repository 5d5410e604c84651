/*
 * Cancel button listener for the restore-books dialog; its click handler is empty, so no book list
 * or dialog changes.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class RestoreBooksCancelClickListener implements DialogInterface.OnClickListener {
    final restoreBooksActivity activity;

    RestoreBooksCancelClickListener(restoreBooksActivity restoreActivity) {
        this.activity = restoreActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
