/*
 * Downloads a file from a source path to a target path, then asks the library screen to refresh
 * its list. The download runs on whichever thread calls run, so the UI update is posted
 * afterwards.
 */
package com.soldelin.ICDLeKitab;

class BookDataSaveTask implements Runnable {
	final loadBooksActivity activity;
	final String sourcePath;
	final String targetPath;
	BookDataSaveTask(loadBooksActivity activity, String sourcePath, String targetPath) {
		this.activity = activity;
		this.sourcePath = sourcePath;
		this.targetPath = targetPath;
	}

	@Override
	public void run() {
		FileDownloader.download(sourcePath, targetPath);
		// This is posted to libraryLayout only after download returns, so NotifyAdapterTask3 runs
		// on the UI thread once the target file has been written.
		activity.libraryLayout.post(new NotifyAdapterTask3(this));
	}

}
