/*
 * A second empty dialog button handler for the sample-books screen. It takes no action when its
 * button is pressed.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class SampleBooksNoOpListener implements DialogInterface.OnClickListener {

    final sampleBooksActivity activity;

    SampleBooksNoOpListener(sampleBooksActivity sbookactivity) {
        activity = sbookactivity;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
    }
}
