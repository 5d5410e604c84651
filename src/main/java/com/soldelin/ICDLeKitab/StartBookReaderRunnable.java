/*
 * Opens the full BookReader from the library, started for a result with request code 0.
 */
package com.soldelin.ICDLeKitab;

import android.content.Intent;

class StartBookReaderRunnable implements Runnable {
    final LibraryUnzipRunnable owner;

    StartBookReaderRunnable(LibraryUnzipRunnable owner2) {
        this.owner = owner2;
    }

    @Override
    public void run() {
        this.owner.owner.library.startActivityForResult(new Intent(this.owner.owner.library.context, BookReader.class), 0);
    }
}
