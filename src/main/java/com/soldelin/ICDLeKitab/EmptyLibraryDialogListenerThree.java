/*
 * Dialog button handler whose onClick does nothing; it only keeps the iKitabLibrary instance
 * passed in.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class EmptyLibraryDialogListenerThree implements DialogInterface.OnClickListener{
    final iKitabLibrary library;
    EmptyLibraryDialogListenerThree(iKitabLibrary library){
        this.library = library;
    }
    public void onClick(DialogInterface dialoginterface, int i) {
    }
}
