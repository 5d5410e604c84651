/*
 * Handles a tap on a cover in the sample library. The view's tag is parsed as an index into
 * library.bookList, and that book becomes library.selectedBook. The book's folder is filesDirPath
 * plus the file name without its extension. If the folder is missing, the book is downloaded when
 * the network is available; otherwise a dialog is shown, its id chosen by language. If the folder
 * exists, a progress dialog is shown and BookUnzipRunnable2 extracts and opens the book on a new
 * thread.
 */
package com.soldelin.ICDLeKitab;

import android.view.View;

import java.io.File;

class BookImageClickListener implements View.OnClickListener
{
	final iKitabSampleLibrary library;
	
	BookImageClickListener(iKitabSampleLibrary library)
	{
		this.library = library;
	}

	@Override
	public void onClick(View view) 
	{
		System.out.println("image clicked");
		System.out.println("arg0 tag: "+view.getTag());
		// The tag must be a decimal string such as "3"; anything else throws
		// NumberFormatException.
		int index = Integer.parseInt(view.getTag().toString());
        BookItem book = library.bookList.get(index);
        library.selectedBook = book;
		String basePath = library.filesDirPath;
		
		System.out.println("userPath: "+view.getTag());
		String fileName = book.getFileName();
		// Drops the text from the last dot on, so "book.epub" with filesDirPath "/data/files"
		// gives the folder "/data/files/book".
		fileName = fileName.substring(0, fileName.lastIndexOf("."));
		String bookDirName =  basePath +"/"+fileName;			
		File bookDirFile = new File(bookDirName);
		
		// The folder's existence alone decides download versus open; a book already extracted
		// there is never downloaded again.
		if(!bookDirFile.exists())
		{
			if(((iKitabApp) library.getApplication()).isNetworkAvailable())
			{
				
				String path = book.getDownloadUrl();
		        System.out.println("startDownloadBook: "+path);
		        library.downloadBookFile(path, bookDirName);
		        // The download path shows dialog 1 for Arabic and 19 otherwise.
		        view.setAlpha(1.0F);
				
			}
	    	else  
	    	{
	        	if(((iKitabApp) library.getApplication()).isArabic())
				{
	    	        library.showDialog(1);
				}
	    		else
	    		{
	    	        library.showDialog(19);
	    		}
	    	}
		}
		else
		{
		 	  library.openProgress.show();
		      // Extraction runs off the UI thread, and the runnable posts back to rootLayout to
		      // start the reader.
		      Thread unzipThread = new Thread(new BookUnzipRunnable2(this, bookDirName, book, basePath, fileName));
		      unzipThread.start();
		}
		
	}
}
