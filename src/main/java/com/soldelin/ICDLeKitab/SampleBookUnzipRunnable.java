/*
 * Worker-thread step for sampleBooksActivity's DownloadTask. It runs extractBook on path into
 * BookUnZipDir under filesDirPath, using the cover image of the outer activity's selectedBook. It
 * then makes that book current in iKitabApp and posts SampleBookReaderStarter to libraryLayout.
 */
package com.soldelin.ICDLeKitab;

import android.os.Bundle;

class SampleBookUnzipRunnable implements Runnable
{
	final sampleBooksActivity.DownloadTask owner;
	final String path;
	final String basePath;
	final String fileName;
	
	SampleBookUnzipRunnable(sampleBooksActivity.DownloadTask owner, String path, String basePath, String fileName)
	{
		this.owner = owner;
		this.path = path;
		this.basePath = basePath;
		this.fileName = fileName;
	}

	@Override
	public void run() 
	{
		String outputDirPath = owner.outer.filesDirPath + "/BookUnZipDir";
		// Reads outer.selectedBook, so that field must be set before this runnable starts, or
		// getCoverImage is called on null.
		owner.outer.extractBook(path, outputDirPath, owner.outer.selectedBook.getCoverImage());
		((iKitabApp) owner.outer.getApplication()).setCurrentBook(owner.outer.selectedBook);
		Bundle dirBundle = new Bundle();
		String bookDirPath = basePath+"/"+fileName;
		dirBundle.putString("BOOKDIRPATH",bookDirPath);
		owner.outer.libraryLayout.post(new SampleBookReaderStarter(this));	
	}
}
