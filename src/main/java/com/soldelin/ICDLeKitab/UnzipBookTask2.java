/*
 * Extracts the selected sample book into the fixed BookUnZipDir folder and records it as the app's
 * current book. It then posts OpenReaderTask to the root layout, so the reader is started from
 * that view's thread.
 */
package com.soldelin.ICDLeKitab;

import android.os.Bundle;

class UnzipBookTask2 implements Runnable {
	
	final iKitabSampleLibrary.DownloadTask owner;
	final String bookPath;
	final String bookName;
	final String bookFolder;
	
	UnzipBookTask2(iKitabSampleLibrary.DownloadTask mOwner, String mBookPath, String mBookFolder, String mBookName){
		
		owner = mOwner;
		bookPath = mBookPath;
		bookFolder = mBookFolder;
		bookName = mBookName;
		
	}
	public void run(){
		
		String unzipDir = owner.library.filesDirPath + "/BookUnZipDir";
		// Extraction finishes before the reader is posted, so OpenReaderTask always runs after
		// this call.
		owner.library.extractEncryptedBook(bookPath, unzipDir, owner.library.selectedBook.getCoverImage());
		
		((iKitabApp)owner.library.getApplication()).setCurrentBook(owner.library.selectedBook);
		Bundle extras = new Bundle();
		extras.putString("BOOKDIRPATH", (bookFolder + "/" + bookName));
		owner.library.rootLayout.post(new OpenReaderTask(this));

	}
}
