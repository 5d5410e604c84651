/*
 * Worker-thread step posted from BookClickListener2. It extracts the encrypted book at path into
 * BookUnZipDir under filesDirPath, passing the cover image. It then sets the book as iKitabApp's
 * current book and posts BookReaderLaunchRunnable to rootLayout, so BookReader starts on the UI
 * thread.
 */
package com.soldelin.ICDLeKitab;

import android.os.Bundle;

class BookUnzipTaskRunnable implements Runnable 
{

	final BookClickListener2 owner;
	final String path;
	final BookItem book;
	final String basePath;
	final String fileName;
	
	BookUnzipTaskRunnable(BookClickListener2 owner, String path, BookItem book, String basePath, String fileName)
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
		// Blocks this worker thread until extraction ends, so the reader is launched only after
		// the files are in place.
		owner.library.extractEncryptedBook(path, outputDirPath, book.getCoverImage());
		((iKitabApp) owner.library.getApplication()).setCurrentBook(book);
		Bundle dirBundle = new Bundle();
		String bookDirPath = basePath+"/"+fileName;
		dirBundle.putString("BOOKDIRPATH",bookDirPath);
		owner.library.rootLayout.post(new BookReaderLaunchRunnable(this));	
	}
	
}
