package com.soldelin.ICDLeKitab;

/**
 * Shows dialog 1 when the app is in Arabic, otherwise its English counterpart 19.
 */
class ShowOneOrNineteenDialogRunnable implements Runnable {
	private final DialogActivityHolder holder;
	
	ShowOneOrNineteenDialogRunnable(DialogActivityHolder holder){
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
