/*
 * Dialog button listener for an iKitab activity; its onClick is empty, so a click adds no action
 * of its own.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class IKitabDialogDismissListener2 implements DialogInterface.OnClickListener {
    final iKitab kitab;

    IKitabDialogDismissListener2(iKitab kitab) {
        this.kitab = kitab;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
