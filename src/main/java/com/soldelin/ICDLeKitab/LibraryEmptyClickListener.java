/*
 * Dialog button listener holding the library activity; a click triggers no action and changes none
 * of the activity's state.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class LibraryEmptyClickListener implements DialogInterface.OnClickListener {
    final iKitabLibrary library;

    LibraryEmptyClickListener(iKitabLibrary libraryActivity) {
        this.library = libraryActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
