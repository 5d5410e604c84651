/*
 * Background step for opening a sample book that is already stored. It extracts the encrypted file
 * into the shared BookUnZipDir folder and records the book as current on the application object.
 * It then posts the SampleBookReader start to the UI thread through rootLayout.
 */
package com.soldelin.ICDLeKitab;

import android.os.Bundle;

class UnzipBookRunnable implements Runnable {
    final String bookId;
    final BookItem book;
    final String localBookDirPath;
    final String localDirPath;
    final BookImageClickListener2 owner;

    /**
     * The arguments map in order to the book file path, the book, the user folder and the book
     * folder name.
     */
    UnzipBookRunnable(BookImageClickListener2 owner2, String str, BookItem book2, String str2, String str3) {
        this.owner = owner2;
        this.localBookDirPath = str;
        this.book = book2;
        this.localDirPath = str2;
        this.bookId = str3;
    }

    @Override
    public void run() {
        String unZippedBookDirPath = this.owner.library.filesDirPath + "/BookUnZipDir";
        // Every extraction uses the same BookUnZipDir folder, so this step writes over whatever
        // was extracted there last.
        this.owner.library.extractEncryptedBook(this.localBookDirPath, unZippedBookDirPath, this.book.getCoverImage());
        ((iKitabApp) this.owner.library.getApplication()).setCurrentBook(this.book);
        Bundle bundle = new Bundle();
        bundle.putString("BOOKDIRPATH", this.localDirPath + "/" + this.bookId);
        this.owner.library.rootLayout.post(new StartSampleReaderRunnable(this));
    }
}
