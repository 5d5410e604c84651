/*
 * Confirming shows the restore activity's dialog 5 when the app is Arabic and dialog 22 otherwise.
 * The English id is 17 higher, and this listener changes no other state.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class RestoreBooksConfirmClickListener implements DialogInterface.OnClickListener {
    final restoreBooksActivity activity;

    RestoreBooksConfirmClickListener(restoreBooksActivity restoreActivity) {
        this.activity = restoreActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
        if(((iKitabApp)this.activity.getApplication()).isArabic()) {
            this.activity.showDialog(5);
        } else {
            this.activity.showDialog(22);
        }

    }
}
