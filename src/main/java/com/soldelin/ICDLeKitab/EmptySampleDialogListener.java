/*
 * Dialog button handler whose onClick does nothing; it only keeps the iKitabSampleLibrary instance
 * it was given.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class EmptySampleDialogListener implements DialogInterface.OnClickListener{
    final iKitabSampleLibrary library;
    EmptySampleDialogListener(iKitabSampleLibrary library){
        this.library = library;
    }
    public void onClick(DialogInterface dialoginterface, int i) {
    }
}
