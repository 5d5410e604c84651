/*
 * Dialog button listener for the iKitab activity; its click handler runs no code, so a click
 * changes no state.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class IKitabCancelClickListener implements DialogInterface.OnClickListener {
    final iKitab kitab;


    IKitabCancelClickListener(iKitab kitabActivity) {
        this.kitab = kitabActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
