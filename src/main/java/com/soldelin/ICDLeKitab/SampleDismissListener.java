/*
 * Sample-library dialog button with no action; AlertDialog still dismisses the dialog when it is
 * pressed.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class SampleDismissListener implements DialogInterface.OnClickListener {
    final iKitabSampleLibrary library;

    SampleDismissListener(iKitabSampleLibrary library2) {
        this.library = library2;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
