/*
 * On any dialog button, shows the restore activity's managed dialog 5 when the app is in Arabic
 * and dialog 22 otherwise.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class RestoreActionListener implements DialogInterface.OnClickListener {
    final restoreBooksActivity activity;

    RestoreActionListener(restoreBooksActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (((iKitabApp) this.activity.getApplication()).isArabic()) {
            this.activity.showDialog(5);
            return;
        }
        this.activity.showDialog(22);
    }
}
