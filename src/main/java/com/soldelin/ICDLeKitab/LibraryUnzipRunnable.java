/*
 * Runs off the UI thread after a library book download. It extracts the encrypted book into the
 * shared BookUnZipDir folder and records the selected book as current on the application object.
 * It then posts the reader start back to the UI thread through rootLayout.
 */
package com.soldelin.ICDLeKitab;

import android.os.Bundle;

class LibraryUnzipRunnable implements Runnable {
    final String bookId;
    final String localBookDirPath;
    final String localDirPath;
    final iKitabLibrary.DownloadBookTask owner;

    /**
     * The arguments map in order to the book path, the user folder and the book folder name.
     */
    LibraryUnzipRunnable(iKitabLibrary.DownloadBookTask owner2, String str, String str2, String str3) {
        this.owner = owner2;
        this.localBookDirPath = str;
        this.localDirPath = str2;
        this.bookId = str3;
    }

    @Override
    public void run() {
        String unZippedBookDirPath = this.owner.library.filesDirPath + "/BookUnZipDir";
        // Reads selectedBook from the library at run time, so it relies on that field still naming
        // the downloaded book.
        this.owner.library.extractEncryptedBook(this.localBookDirPath, unZippedBookDirPath, this.owner.library.selectedBook.getCoverImage());
        ((iKitabApp) this.owner.library.getApplication()).setCurrentBook(this.owner.library.selectedBook);
        Bundle bundle = new Bundle();
        bundle.putString("BOOKDIRPATH", this.localDirPath + "/" + this.bookId);
        this.owner.library.rootLayout.post(new StartBookReaderRunnable(this));
    }
}
