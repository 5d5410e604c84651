package com.soldelin.ICDLeKitab;

import android.content.Intent;

class OpenSampleReaderTask2 implements Runnable {
    final ReaderLauncherHolder holder;

    OpenSampleReaderTask2(ReaderLauncherHolder holder) {
        this.holder = holder;
    }

    /**
     * Launches the sample reader for a result with request code 0.
     */
    public void run() {
        Intent intent = new Intent(this.holder.outer.holder.library.appContext, SampleBookReader.class);
        this.holder.outer.holder.library.startActivityForResult(intent, 0);
    }
}
