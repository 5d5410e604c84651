/*
 * Dismiss button listener for a sample-library dialog; a click executes no code and leaves the
 * sample library untouched.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class SampleLibraryDismissClickListener implements DialogInterface.OnClickListener {
    final iKitabSampleLibrary library;


    SampleLibraryDismissClickListener(iKitabSampleLibrary libraryActivity) {
        this.library = libraryActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
