/*
 * An empty dialog button handler for the sample library. Pressing its button runs no code of its
 * own.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class SampleLibraryEmptyListener implements DialogInterface.OnClickListener {

    final iKitabSampleLibrary library;

    SampleLibraryEmptyListener(iKitabSampleLibrary ksamplelibrary) {
        library = ksamplelibrary;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
    }
}
