/*
 * Sample-library dialog button that only lets the default AlertDialog dismissal happen.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class SampleNoopListener implements DialogInterface.OnClickListener {
    final iKitabSampleLibrary library;

    SampleNoopListener(iKitabSampleLibrary library2) {
        this.library = library2;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
