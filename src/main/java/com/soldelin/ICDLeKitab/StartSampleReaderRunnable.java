/*
 * Opens SampleBookReader from the sample library, started for a result with request code 0.
 */
package com.soldelin.ICDLeKitab;

import android.content.Intent;

class StartSampleReaderRunnable implements Runnable {
    final UnzipBookRunnable owner;

    StartSampleReaderRunnable(UnzipBookRunnable owner2) {
        this.owner = owner2;
    }

    @Override
    public void run() {
        this.owner.owner.library.startActivityForResult(new Intent(this.owner.owner.library.context, SampleBookReader.class), 0);
    }
}
