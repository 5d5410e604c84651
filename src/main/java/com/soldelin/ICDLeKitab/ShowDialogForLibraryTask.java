/*
 * Dismisses the library's loading progress, then shows dialog 1 for Arabic or 19 otherwise, the
 * offline pair BookImageClickListener2 also uses.
 */
package com.soldelin.ICDLeKitab;

class ShowDialogForLibraryTask implements Runnable {
	final LibrarySyncTask task;
	
	ShowDialogForLibraryTask(LibrarySyncTask task) {
		this.task=task;
	}
	
	@Override
	public void run() {
		task.library.loadingProgress.dismiss();
		if(((iKitabApp)(task.library.getApplication())).isArabic())
			task.library.showDialog(1);
		else
			task.library.showDialog(19);
	}
}
