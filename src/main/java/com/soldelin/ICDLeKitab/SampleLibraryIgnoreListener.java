/*
 * A sample-library dialog button handler whose body is empty, so its button does nothing beyond
 * closing.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class SampleLibraryIgnoreListener implements DialogInterface.OnClickListener {

    final iKitabSampleLibrary library;

    SampleLibraryIgnoreListener(iKitabSampleLibrary ksamplelibrary) {
        library = ksamplelibrary;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
    }
}
