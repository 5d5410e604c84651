/*
 * Retry variant: shows dialog 1 on the holder's library when the app reports Arabic, otherwise
 * dialog 19.
 */
package com.soldelin.ICDLeKitab;

class ShowOneOrNineteenDialogRetryRunnable implements Runnable{
	private final LibrarySyncRunnable holder;
	
	ShowOneOrNineteenDialogRetryRunnable(LibrarySyncRunnable holder){
		this.holder = holder;
	}
	
	public void run(){
		if (((iKitabApp) holder.library.getApplication()).isArabic()) {
			holder.library.showDialog(1);
		} else {
			holder.library.showDialog(19);
		}
	}
}
