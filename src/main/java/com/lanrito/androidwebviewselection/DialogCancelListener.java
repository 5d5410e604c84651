/*
 * A dialog button listener that cancels its dialog whichever button was pressed, so any cancel
 * listener set on that dialog also runs.
 */
package com.lanrito.androidwebviewselection;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final newBTWebView owner;

    DialogCancelListener(newBTWebView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
