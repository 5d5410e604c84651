/*
 * Library dialog button handler with no action. The button still closes the dialog, because
 * AlertDialog buttons dismiss it by default.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class LibraryDismissListener3 implements DialogInterface.OnClickListener {
    final iKitabLibrary library;

    LibraryDismissListener3(iKitabLibrary library2) {
        this.library = library2;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
