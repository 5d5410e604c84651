/*
 * Dialog button handler that closes one library dialog and opens the next: dialog 5 in Arabic, 22
 * otherwise.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class LibraryDialogClickListener3 implements DialogInterface.OnClickListener {
    final iKitabLibrary library;

    LibraryDialogClickListener3(iKitabLibrary library2) {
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
