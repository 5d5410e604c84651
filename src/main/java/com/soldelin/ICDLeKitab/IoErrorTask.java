/*
 * Posted by LibraryLoadTask on an IOException: it dismisses the library's loading dialog, then
 * shows dialog 1 when isArabic() is true and 19 otherwise.
 */
package com.soldelin.ICDLeKitab;

class IoErrorTask implements Runnable {
	final LibraryLoadTask loadTask;

	IoErrorTask(LibraryLoadTask loadTask) {
		this.loadTask = loadTask;
	}

	@Override
	public void run() {
		System.out.println ("IOException");
		loadTask.library.loadingProgress.dismiss ();
		if (( (iKitabApp) loadTask.library.getApplication ()).isArabic ())
			loadTask.library.showDialog (1);
		else loadTask.library.showDialog (19);
	}
}
