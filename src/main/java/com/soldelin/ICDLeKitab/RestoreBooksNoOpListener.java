/*
 * A dialog button handler for the restore-books screen with an empty body. Pressing the button
 * does nothing beyond the dialog's own dismissal.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class RestoreBooksNoOpListener implements DialogInterface.OnClickListener {

    final restoreBooksActivity activity;

    RestoreBooksNoOpListener(restoreBooksActivity restorebooksactivity) {
        activity = restorebooksactivity;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
    }
}
