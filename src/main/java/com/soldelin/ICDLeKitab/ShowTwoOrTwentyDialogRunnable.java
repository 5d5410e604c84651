/*
 * Shows dialog 2 on the holder's library when the app reports Arabic, otherwise dialog 20.
 */
package com.soldelin.ICDLeKitab;

class ShowTwoOrTwentyDialogRunnable implements Runnable {
	private final LibrarySyncRunnable holder;
	
	ShowTwoOrTwentyDialogRunnable(LibrarySyncRunnable holder){
		this.holder = holder;
	}
	
	public void run(){
		if (((iKitabApp) holder.library.getApplication()).isArabic()) {
			holder.library.showDialog(2);
		} else {
			holder.library.showDialog(20);
		}
	}
}
