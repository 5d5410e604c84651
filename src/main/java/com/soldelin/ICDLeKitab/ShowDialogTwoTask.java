/*
 * Dismisses the library's loading progress, then shows dialog 2 when the app is Arabic, or 20
 * otherwise.
 */
package com.soldelin.ICDLeKitab;

class ShowDialogTwoTask implements Runnable {
	final LibrarySyncTask task;
	
	ShowDialogTwoTask(final LibrarySyncTask task) {
		this.task = task;
	}
		
	@Override
	public void run() {
		task.library.loadingProgress.dismiss();
		if(((iKitabApp)(task.library.getApplication())).isArabic())
			task.library.showDialog(2);
		else
			task.library.showDialog(20);
	}
}
