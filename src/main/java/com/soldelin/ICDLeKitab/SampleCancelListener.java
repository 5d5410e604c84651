/*
 * Sample-library dialog button with no action; the dialog still closes because AlertDialog buttons
 * dismiss it.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class SampleCancelListener implements DialogInterface.OnClickListener {
    final iKitabSampleLibrary library;

    SampleCancelListener(iKitabSampleLibrary library2) {
        this.library = library2;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
