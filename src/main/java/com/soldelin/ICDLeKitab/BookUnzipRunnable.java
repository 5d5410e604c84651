/*
 * Extracts a downloaded book into a fixed folder under the activity's files directory and marks it
 * as the application's current book. It then hands off to OpenBookReaderRunnable to start the
 * reader.
 */
package com.soldelin.ICDLeKitab;

import android.os.Bundle;

class BookUnzipRunnable implements Runnable {
	final SampleBookClickListener owner;
	final String downloadUrl;
	final BookItem book;
	final String bookPath, bookDirName;

	BookUnzipRunnable(SampleBookClickListener owner, String downloadUrl, BookItem book, 
			String bookPath, String bookDirName) {
		this.owner = owner;
		this.downloadUrl = downloadUrl;
		this.book = book;
		this.bookPath = bookPath;
		this.bookDirName = bookDirName;
	}

	public void run() {
		String unzippedFolderPath = owner.activity.filesDirPath + 
				"/BookUnZipDir";
		this.owner.activity.extractBook(downloadUrl,
				unzippedFolderPath, book.getCoverImage());
		((iKitabApp) this.owner.activity.getApplication()).setCurrentBook(book);
		Bundle userInfo = new Bundle();
		userInfo.putString("BOOKDIRPATH", bookPath + "/"
				+ bookDirName);
		// The reader launch is queued through the layout's post, so it runs on the UI thread and
		// only after extractBook has returned.
		this.owner.activity.libraryLayout
				.post(new OpenBookReaderRunnable(this));
	}
}
