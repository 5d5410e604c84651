/*
 * Dialog button listener bound to the library activity; a click runs no code and leaves the
 * library's state unchanged.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class LibraryCancelClickListener implements DialogInterface.OnClickListener {
    final iKitabLibrary library;


    LibraryCancelClickListener(iKitabLibrary libraryActivity) {
        this.library = libraryActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
