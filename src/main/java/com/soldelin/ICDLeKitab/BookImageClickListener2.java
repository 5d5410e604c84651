/*
 * Handles a tap on a book cover whose tag indexes the library's book list. The book becomes the
 * library's selected book. If its unpacked folder is missing, the book is downloaded. If the
 * folder exists, UnzipBookRunnable is started on a new thread while the open progress dialog
 * shows.
 */
package com.soldelin.ICDLeKitab;

import android.view.View;

import java.io.File;

class BookImageClickListener2 implements View.OnClickListener {
	iKitabSampleLibrary library;
			
	BookImageClickListener2(iKitabSampleLibrary library) {
		this.library=library;
	}
	
	@Override
	public void onClick(final View v) {

		System.out.println("on image click 1");
		// The tag must hold a decimal index within bookList, or parseInt or get throws.
		final BookItem itemTapped=library.bookList.get(Integer.parseInt(v.getTag().toString()));
		library.selectedBook=itemTapped;
		// The folder name is the file name minus its last extension, e.g. "story.epub" gives
		// "story"; a name with no dot makes lastIndexOf return -1 and substring throw.
		final String bookName=itemTapped.getFileName().substring(
				0,itemTapped.getFileName().lastIndexOf("."));
		final String contents=library.filesDirPath+"/"+bookName;
		boolean fileExists=new File(contents).exists();
		if(!fileExists) {
			// Offline, the dialog id depends only on language: 1 for Arabic, 19 otherwise.
			if(((iKitabApp)(library.getApplication())).isNetworkAvailable()==false) {
				if(((iKitabApp)(library.getApplication())).isArabic())
					library.showDialog(1);
				else
					library.showDialog(19);
			} else {
				final String downloadUrl=itemTapped.getDownloadUrl();
				System.out.println("startDownloadBook: "+downloadUrl);
				library.downloadBookFile(downloadUrl, contents);
				v.setAlpha(1f);
			}
		} else {
			library.openProgress.show();
			new Thread(new UnzipBookRunnable(this, contents, itemTapped, library.filesDirPath, bookName)).start();
		}
	}
}
