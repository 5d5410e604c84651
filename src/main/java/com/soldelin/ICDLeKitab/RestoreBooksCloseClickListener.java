/*
 * Close button listener for the restore-books dialog; clicking runs no code and leaves the restore
 * activity's state as it is.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class RestoreBooksCloseClickListener implements DialogInterface.OnClickListener {
    final restoreBooksActivity activity;

    RestoreBooksCloseClickListener(restoreBooksActivity restoreActivity) {
        this.activity = restoreActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
