/*
 * Posted by LibraryLoadTask on an XmlPullParserException: it dismisses the library's loading
 * dialog and shows dialog 2 when isArabic() is true, 20 otherwise, the same pair SoapFaultTask
 * uses.
 */
package com.soldelin.ICDLeKitab;

class XmlParserErrorTask implements Runnable {
	final LibraryLoadTask loadTask;

	XmlParserErrorTask(LibraryLoadTask loadTask) {
		this.loadTask = loadTask;
	}

	@Override
	public void run() {
		System.out.println ("XmlPullParserException");
		loadTask.library.loadingProgress.dismiss ();
		if (( (iKitabApp) loadTask.library.getApplication ()).isArabic ())
			loadTask.library.showDialog (2);
		else loadTask.library.showDialog (20);
	}
}
