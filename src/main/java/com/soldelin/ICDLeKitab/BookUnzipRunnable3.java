/*
 * Background task, started on its own thread by the image click listener, that extracts the
 * selected encrypted book into BookUnZipDir under the library's files directory and records it as
 * the application's current book.
 */
package com.soldelin.ICDLeKitab;

import android.os.Bundle;

class BookUnzipRunnable3 implements Runnable
{
         final BookImageClickListener3 outer;
	     final String path;
	     final BookItem book;
	     final String dirPath;
	     final String fileName;
	BookUnzipRunnable3(BookImageClickListener3 outer, String path, BookItem book, String dirPath, String fileName){
		this.outer = outer;
		this.path = path;
		this.book = book;
		this.dirPath = dirPath;
		this.fileName = fileName;
	}
	
	
	public void run()
	{  
		String zipDirPath = outer.owner.library.filesDirPath + "/BookUnZipDir";
		
        outer.owner.library.extractEncryptedBook(path, zipDirPath,book.getCoverImage());
        
        ((iKitabApp)outer.owner.library.getApplication()).setCurrentBook(book);
        
        Bundle b = new Bundle();
        b.putString("BOOKDIRPATH", dirPath + "/" + fileName);
        
        // Posting to the root layout opens the reader on the main thread, and only after
        // extraction has finished.
        outer.owner.library.rootLayout.post(new OpenSampleReaderTask2(this));
	}
}
