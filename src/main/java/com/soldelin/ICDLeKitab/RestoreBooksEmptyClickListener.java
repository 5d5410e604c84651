/*
 * A click on this dialog button runs nothing, so the restore activity's book lists, databases and
 * open dialogs are left exactly as they were.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

// this is the restoreBooks dialog click listener class
class RestoreBooksEmptyClickListener implements DialogInterface.OnClickListener {
    final restoreBooksActivity activity;

    RestoreBooksEmptyClickListener(restoreBooksActivity restoreActivity) {
        this.activity = restoreActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
