/*
 * Worker-thread step after a cover tap in the sample library. It extracts the encrypted book at
 * path into BookUnZipDir under filesDirPath, passing the cover image. It then records the book as
 * the app's current book and posts SampleBookReaderLauncher to rootLayout, so the reader starts on
 * the UI thread.
 */
package com.soldelin.ICDLeKitab;

import android.os.Bundle;

class BookUnzipRunnable2 implements Runnable
{
	final BookImageClickListener owner;
	final String path;
	final BookItem book;
	final String basePath;
	final String fileName;
	
	BookUnzipRunnable2(BookImageClickListener owner, String path, BookItem book, String basePath, String fileName)
	{
		this.owner = owner;
		this.path = path;
		this.book = book;
		this.basePath = basePath;
		this.fileName = fileName;
	}

	@Override
	public void run() 
	{
		String outputDirPath = owner.library.filesDirPath + "/BookUnZipDir";
		// Runs on this worker thread; the current book is set and the reader launch is posted only
		// after this call returns.
		owner.library.extractEncryptedBook(path, outputDirPath, book.getCoverImage());
		((iKitabApp) owner.library.getApplication()).setCurrentBook(book);
		Bundle dirBundle = new Bundle();
		String bookDirPath = basePath+"/"+fileName;
		dirBundle.putString("BOOKDIRPATH",bookDirPath);
		owner.library.rootLayout.post(new SampleBookReaderLauncher(this));	
	}
}
