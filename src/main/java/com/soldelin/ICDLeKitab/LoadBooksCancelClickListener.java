/*
 * Cancel button listener for the load-books dialog; it does nothing on a click and keeps the
 * activity untouched.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class LoadBooksCancelClickListener implements DialogInterface.OnClickListener {
    final loadBooksActivity activity;

    LoadBooksCancelClickListener(loadBooksActivity loadActivity) {
        this.activity = loadActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
