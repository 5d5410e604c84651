/*
 * Handles a failed host lookup while the library loads: it dismisses the loading dialog and shows
 * an error for the current language.
 */
package com.soldelin.ICDLeKitab;

class UnknownHostDialogTask implements Runnable {
	final LibraryLoadTask owner;
	UnknownHostDialogTask(LibraryLoadTask owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		System.out.println("UnknownHostException");
		owner.library.loadingProgress.dismiss();
		// Arabic uses dialog 1 and other languages use dialog 19. The progress dialog is closed
		// first so the error shows on a clear screen.
		if(((iKitabApp)owner.library.getApplication()).isArabic()) {
			owner.library.showDialog(1);
		} else {
			owner.library.showDialog(19);
		}


	}

}
