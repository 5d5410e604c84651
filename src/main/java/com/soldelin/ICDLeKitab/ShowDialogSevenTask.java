/*
 * Shows dialog 7 on the download task's library when the app is Arabic, or 24 otherwise; it needs
 * the UI thread.
 */
package com.soldelin.ICDLeKitab;

class ShowDialogSevenTask implements Runnable {
	final iKitabSampleLibrary.DownloadTask task;
	
	ShowDialogSevenTask(iKitabSampleLibrary.DownloadTask task) {
		this.task=task;
	}
	
	@Override
	public void run() {
		task.library.showDialog(((iKitabApp) task.library.getApplication()).isArabic() ? 7 : 24);
	}
}
