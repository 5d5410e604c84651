/*
 * A dialog button handler for the sample library with an empty body. The button only lets the
 * dialog close.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class SampleLibraryCancelListener implements DialogInterface.OnClickListener {

    final iKitabSampleLibrary library;

    SampleLibraryCancelListener(iKitabSampleLibrary ksamplelibrary) {
        library = ksamplelibrary;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
    }
}
