/*
 * Posted by LibraryLoadTask on a SoapFault: it dismisses the library's loading dialog, then shows
 * dialog 2 when isArabic() is true and 20 otherwise.
 */
package com.soldelin.ICDLeKitab;

class SoapFaultTask implements Runnable {
	final LibraryLoadTask loadTask;

	SoapFaultTask(LibraryLoadTask loadTask) {
		this.loadTask = loadTask;
	}

	@Override
	public void run() {
		System.out.println ("SoapFault");
		loadTask.library.loadingProgress.dismiss ();

		if (( (iKitabApp) loadTask.library.getApplication ()).isArabic ())
			loadTask.library.showDialog (2);
		else
			loadTask.library.showDialog (20);
	}
}
