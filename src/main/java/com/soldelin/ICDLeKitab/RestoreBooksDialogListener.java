/*
 * A restore-books dialog button handler that opens a follow-up dialog chosen by the language flag:
 * id 5 for Arabic, otherwise 22, which is 17 higher.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class RestoreBooksDialogListener implements DialogInterface.OnClickListener {

    final restoreBooksActivity activity;

    RestoreBooksDialogListener(restoreBooksActivity restorebooksactivity) {
        activity = restorebooksactivity;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        if (((iKitabApp) activity.getApplication()).isArabic()) {
            activity.showDialog(5);
        } else {
            activity.showDialog(22);
        }
    }
}
