/*
 * Dialog button listener for restoreBooksActivity. Whichever button is pressed, it shows dialog id
 * 5 when the app is in Arabic mode and dialog id 22 otherwise.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class RestoreDialogClickListener implements DialogInterface.OnClickListener { final restoreBooksActivity activity;

    RestoreDialogClickListener(restoreBooksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (((iKitabApp) this.activity.getApplication()).isArabic())
            this.activity.showDialog(5);
        else
            this.activity.showDialog(22);
    }
}
