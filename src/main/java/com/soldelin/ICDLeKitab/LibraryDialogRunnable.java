package com.soldelin.ICDLeKitab;

/**
 * Shows the download dialog on the library: 7 in Arabic, 24 in English. It is meant to run on the
 * UI thread.
 */
class LibraryDialogRunnable implements Runnable {
    final iKitabLibrary.DownloadBookTask owner;

    LibraryDialogRunnable(iKitabLibrary.DownloadBookTask owner2) {
        this.owner = owner2;
    }

    @Override
    public void run() {
        this.owner.library.showDialog(((iKitabApp) this.owner.library.getApplication()).isArabic() ? 7 : 24);
    }
}
