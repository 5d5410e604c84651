/*
 * Starts the SampleBookReader activity for a result with request code 0, reaching the library
 * through the holder's outer owner.
 */
package com.soldelin.ICDLeKitab;

import android.content.Intent;

class OpenSampleReaderTask2 implements Runnable {
    final BookUnzipRunnable3 holder;

    OpenSampleReaderTask2(BookUnzipRunnable3 holder) {
        this.holder = holder;
    }

    public void run() {
        Intent intent = new Intent(this.holder.outer.owner.library.context, SampleBookReader.class);
        this.holder.outer.owner.library.startActivityForResult(intent, 0);
    }
}
