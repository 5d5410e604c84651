/*
 * Cancel-style button listener for the restore activity; its onClick is empty and adds no action.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class RestoreCancelListener implements DialogInterface.OnClickListener {
    final restoreBooksActivity activity;

    RestoreCancelListener(restoreBooksActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
