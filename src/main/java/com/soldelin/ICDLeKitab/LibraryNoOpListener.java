package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

/**
 * OnClickListener that does nothing
 * used as a response to trivial events
 *
 */
class LibraryNoOpListener implements DialogInterface.OnClickListener {

    final iKitabLibrary library;

    LibraryNoOpListener(iKitabLibrary klibrary) {
        library = klibrary;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
