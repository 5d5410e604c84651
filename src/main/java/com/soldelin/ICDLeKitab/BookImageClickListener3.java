package com.soldelin.ICDLeKitab;

import android.view.View;

import java.io.File;

class BookImageClickListener3 implements View.OnClickListener
{
     final LoadBookTableRunnable owner;
	BookImageClickListener3(LoadBookTableRunnable b){
		owner = b;
	}
	public void onClick(View v) {
		
		System.out.println("on image click 2");

		// The tag is the bookList index set when the table was filled.
		BookItem book = owner.library.bookList.get(Integer.parseInt(v.getTag().toString()));
		v.setAlpha(1);
		
		owner.library.selectedBook = book;
		
		String dirPath = owner.library.filesDirPath;
		// Drops the last extension, so "book.epub" becomes "book"; a name without a dot throws
		// here.
		String fileName = book.getFileName().substring(0,book.getFileName().lastIndexOf("."));
		
		String fileNamePath = dirPath + "/" + fileName;

		File zipFile = new File(fileNamePath);
		//if the book file exists, open the reader
		//otherwise, download the book
		
		
		if(!zipFile.exists())
		{
			String downloadUrl = book.getDownloadUrl();
			
			System.out.println("startDownloadBook: " + downloadUrl);
			
			owner.library.downloadBookFile(downloadUrl, fileNamePath);
		}
		else
		{
            //launch progress dialog
          owner.library.openProgress.show();  


          // Extraction runs on a worker thread so the progress dialog can show meanwhile.
          Thread t = new Thread(new BookUnzipRunnable3(this,fileNamePath, book, dirPath, fileName));
          t.start();
        
	}
		
}

}
