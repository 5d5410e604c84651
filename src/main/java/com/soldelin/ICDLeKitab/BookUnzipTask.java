/*
 * Runs on the worker thread started by a tile tap. It extracts the book archive at zipPath into
 * the fixed BookUnZipDir folder under the files directory, passing the book's cover image. It then
 * stores the book as the app's current book and hands off to OpenBookReaderRunnable2.
 */
package com.soldelin.ICDLeKitab;

import android.os.Bundle;

class BookUnzipTask implements Runnable {
    final BookItem book;
    final String bookFileName;
    final String bookFolder;
    final BookTileClickListener owner;
    final String zipPath;

    BookUnzipTask(BookTileClickListener owner, String zipPath, BookItem book, String bookFolder, String bookFileName) {
        this.owner = owner;
        this.zipPath = zipPath;
        this.book = book;
        this.bookFolder = bookFolder;
        this.bookFileName = bookFileName;
    }

    public void run() {
        String unzipDir = this.owner.holder.library.filesDirPath + "/" + "BookUnZipDir";
        // Extraction finishes before the book is recorded and the reader is opened.
        this.owner.holder.library.extractEncryptedBook(this.zipPath, unzipDir, this.book.getCoverImage());
        ((iKitabApp) this.owner.holder.library.getApplication()).setCurrentBook(this.book);
        Bundle bundle = new Bundle();
        bundle.putString("BOOKDIRPATH", this.bookFolder + "/" + this.bookFileName);
        // Posting to rootLayout moves the reader launch onto the UI thread, since this method runs
        // on a worker thread.
        this.owner.holder.library.rootLayout.post(new OpenBookReaderRunnable2(this));
    }
}
