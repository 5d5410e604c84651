/*
 * Dialog button listener for the restore activity; its onClick is empty, so a click adds no action
 * of its own.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class RestoreBooksDismissListener4 implements DialogInterface.OnClickListener {
    final restoreBooksActivity activity;

    RestoreBooksDismissListener4(restoreBooksActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
