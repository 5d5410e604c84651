/*
 * Sets the app's nightMode flag to true, then starts the iKitabSampleLibrary activity for a result
 * with request code 0.
 */
package com.soldelin.ICDLeKitab;

import android.content.Intent;

class LibraryLaunchTask implements Runnable {
    final LibraryButtonClickListener kitab;

    LibraryLaunchTask(LibraryButtonClickListener listener) {
        this.kitab = listener;
    }

    public void run() {
        ((iKitabApp) this.kitab.kitab.getApplication()).nightMode = true;
        Intent intent = new Intent(this.kitab.kitab.activity, iKitabSampleLibrary.class);
        this.kitab.kitab.startActivityForResult(intent, 0);
    }
}
