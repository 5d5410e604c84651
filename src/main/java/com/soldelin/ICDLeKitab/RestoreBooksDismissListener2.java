/*
 * Restore-books dialog button with no action; the default AlertDialog behaviour still dismisses
 * the dialog.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class RestoreBooksDismissListener2 implements DialogInterface.OnClickListener {
    final restoreBooksActivity activity;

    RestoreBooksDismissListener2(restoreBooksActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
