/*
 * Dismisses the library's loading progress, then shows the download dialog id that matches the
 * app's language setting.
 */
package com.soldelin.ICDLeKitab;

class ShowDownloadDialogTask implements Runnable {
	
	final LibrarySyncTask owner;
	
	ShowDownloadDialogTask(LibrarySyncTask mOwner){
		owner = mOwner;
	}
	public void run(){
		owner.library.loadingProgress.dismiss();
		
		if (((iKitabApp)owner.library.getApplication()).isArabic()) {
			owner.library.showDialog(2);
		} else {
			owner.library.showDialog(20);
		}
		
	}
}
