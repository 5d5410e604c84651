package com.soldelin.ICDLeKitab;

/**
 * Shows dialog 7 on the library. It is meant to run on the UI thread.
 */
class LibraryDialogRunnable implements Runnable {
    final iKitabLibrary.DownloadBookTask owner;

    LibraryDialogRunnable(iKitabLibrary.DownloadBookTask owner2) {
        this.owner = owner2;
    }

    @Override
    public void run() {
        this.owner.library.showDialog(7);
    }
}
