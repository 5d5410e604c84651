/*
 * Dismisses the library's loading progress, then shows the dialog id that matches the app's
 * language setting.
 */
package com.soldelin.ICDLeKitab;

class ShowDialogTask1 implements Runnable {
	
	final LibrarySyncTask owner;
	
	ShowDialogTask1(LibrarySyncTask mOwner){
		owner = mOwner;
	}
	public void run(){
		owner.library.loadingProgress.dismiss();
		
		if (((iKitabApp)owner.library.getApplication()).isArabic()) {
			owner.library.showDialog(1);
		} else {
			owner.library.showDialog(19);
		}
		
	}
}
