/*
 * Opens a library book when its cover is tapped. The view's tag selects the book. A book file that
 * is not on disk yet is downloaded. A file already on disk is decrypted and unpacked on a worker
 * thread before the reader opens.
 */
package com.soldelin.ICDLeKitab;

import android.view.View;

import java.io.File;

class BookItemClickListener implements android.view.View.OnClickListener {
      

	iKitabLibrary library;
	
	BookItemClickListener(iKitabLibrary library) { // constructor
		this.library = library;
	}
	
	public void onClick(View v) {
		
        int book_id = Integer.parseInt (v.getTag().toString());
        
        BookItem b = library.bookList.get(book_id);
		library.selectedBook = b;

        String bookDestinationDir = library.filesDirPath + "/" + library.userId;

		String bookFileName = b.getFileName();
		// The folder is the file name without its extension, so story.epub ends up at
		// <filesDir>/<userId>/story/story.epub; a name with no dot makes substring throw.
		String bookDirName = bookFileName.substring(0, bookFileName.lastIndexOf(".")) ;
		String bookDestinationPath =  bookDestinationDir + "/" + bookDirName + "/" + bookFileName;
		File bookFile = new File (bookDestinationPath);
		if(!bookFile.exists()) { // download it
			if ( ((iKitabApp) library.getApplication()).isNetworkAvailable() )
			{
				String bookDownloadUrl = b.getDownloadUrl();
				library.downloadBookFile(bookDownloadUrl, bookDestinationPath);
				v.setAlpha(1);
			}
			else{
                 if(((iKitabApp)library.getApplication()).isArabic())
                       library.showDialog(1);
                 else
                       library.showDialog(19);
          }
		}
		else { // unzip again!
			library.openProgress.show();			
			new Thread (new UnzipBookTask (this, bookDestinationPath, b, bookDestinationDir, bookDirName )).start();

		}

	}


}
