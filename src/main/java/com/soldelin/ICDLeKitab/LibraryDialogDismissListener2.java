/*
 * Dialog button listener for the sample library; its onClick is empty, so a click adds no action
 * of its own.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class LibraryDialogDismissListener2 implements DialogInterface.OnClickListener {
    final iKitabSampleLibrary library;

    LibraryDialogDismissListener2(iKitabSampleLibrary library) {
        this.library = library;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
