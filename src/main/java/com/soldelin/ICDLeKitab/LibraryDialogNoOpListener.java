/*
 * A dialog button handler with an empty body. Pressing the button only lets the dialog close in
 * the default way.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class LibraryDialogNoOpListener implements DialogInterface.OnClickListener {

    final iKitabLibrary library;

    LibraryDialogNoOpListener(iKitabLibrary klibrary) {
        library = klibrary;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
    }
}
