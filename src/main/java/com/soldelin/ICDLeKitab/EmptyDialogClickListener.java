/*
 * Dialog button listener with an empty body; a press has no effect beyond the dialog's own
 * handling, and the kitab field is only stored.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener { final iKitab kitab;

    EmptyDialogClickListener(iKitab kitab) {
        this.kitab = kitab;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
