/*
 * Handles a tap on a sample book: the view's tag gives its index into activity.books, that book
 * becomes selected, and its expected local file path is built. A missing file is downloaded; an
 * existing one goes to BookUnzipRunnable on a new thread while the progress dialog shows.
 */
package com.soldelin.ICDLeKitab;

import android.view.View;

import java.io.File;

class SampleBookClickListener implements View.OnClickListener {
	final sampleBooksActivity activity;

	SampleBookClickListener(sampleBooksActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		BookItem selectedBook = activity.books.get(Integer.parseInt(v.getTag().toString()));
		activity.selectedBook = selectedBook;
		// Check if the book is downloaded or not
		String basePath = activity.filesDirPath + "/" + activity.libraryId;
		// For example, "story.epub" gives folder "story" and path
		// <filesDirPath>/<libraryId>/story/story.epub.
		String folderName = selectedBook.getFileName().substring(0,
				selectedBook.getFileName().lastIndexOf("."));
		String filePath = basePath + "/" + folderName + "/"
				+ selectedBook.getFileName();
		File file = new File(filePath);
		if (!file.exists()) {
			// download book
			String url = selectedBook.getDownloadUrl();
			activity.downloadFile(url, filePath);
		} else {
			activity.progressDialog.show();
			new Thread(new BookUnzipRunnable(this, filePath, selectedBook,
					basePath, folderName)).start();
		}
	}
}
