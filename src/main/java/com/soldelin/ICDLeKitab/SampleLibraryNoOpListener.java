/*
 * Another empty dialog button handler for the sample library. The dialog simply closes when its
 * button is pressed.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class SampleLibraryNoOpListener implements DialogInterface.OnClickListener {

    final iKitabSampleLibrary library;

    SampleLibraryNoOpListener(iKitabSampleLibrary ksamplelibrary) {
        library = ksamplelibrary;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
    }
}
