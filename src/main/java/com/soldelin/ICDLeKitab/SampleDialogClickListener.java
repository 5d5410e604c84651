/*
 * Sample-library dialog button handler that opens the next dialog: dialog 5 in Arabic, 22
 * otherwise.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class SampleDialogClickListener implements DialogInterface.OnClickListener {
    final iKitabSampleLibrary library;

    SampleDialogClickListener(iKitabSampleLibrary library2) {
        this.library = library2;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (((iKitabApp) this.library.getApplication()).isArabic()) {
            this.library.showDialog(5);
        } else {
            this.library.showDialog(22);
        }
    }
}
