/*
 * Background task that extracts the sample book's encrypted file into BookUnZipDir under the
 * library's files directory, passing the cover image along. It then records the book as the
 * application's current book and posts OpenSampleReaderTask to the root layout, which opens the
 * reader.
 */
package com.soldelin.ICDLeKitab;

import android.os.Bundle;

class UnzipBookTask3 implements Runnable {
	final String bookPath;
	final BookItem book;
    final String bookDirName;
    final String bookFileName;
	final iKitabSampleLibrary library;


	public void run() {

        final String bookDirPath = library.filesDirPath + "/BookUnZipDir";

        // Extraction runs on this thread before the book is set and the reader is posted, so the
        // reader opens only after this call returns.
        library.extractEncryptedBook(bookPath, bookDirPath, book.getCoverImage());

        ((iKitabApp) library.getApplication()).setCurrentBook(book);

        final Bundle sampleBundle = new Bundle();
        sampleBundle.putString("BOOKDIRPATH", bookDirName + "/"
                + bookFileName);
			library.rootLayout.post(new OpenSampleReaderTask(this));

    }

	UnzipBookTask3(iKitabSampleLibrary library, String bookPath, BookItem book, String bookDirName,
			String bookFileName) {
		this.library = library;
		this.bookPath = bookPath;
        this.book = book;
        this.bookDirName = bookDirName;
        this.bookFileName = bookFileName;
	}
}
