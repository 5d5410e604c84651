package com.soldelin.ICDLeKitab;

/**
 * Retry path version: dialog 1 for Arabic, otherwise 19.
 */
class ShowOneOrNineteenDialogRetryRunnable implements Runnable{
	private final DialogActivityHolder holder;
	
	ShowOneOrNineteenDialogRetryRunnable(DialogActivityHolder holder){
		this.holder = holder;
	}
	
	public void run(){
		if (((iKitabApp) holder.activity.getApplication()).isArabic()) {
			holder.activity.showDialog(1);
		} else {
			holder.activity.showDialog(19);
		}
	}
}
