/*
 * A sample-books dialog button handler with an empty body. Pressing the button leaves only the
 * dialog's default dismissal.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class SampleBooksDialogListener implements DialogInterface.OnClickListener {

    final sampleBooksActivity activity;

    SampleBooksDialogListener(sampleBooksActivity sbookactivity) {
        activity = sbookactivity;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
    }
}
