package com.soldelin.ICDLeKitab;

/**
 * Shows dialog 2 for Arabic, otherwise the English dialog 20.
 */
class ShowTwoOrTwentyDialogRunnable implements Runnable {
	private final DialogActivityHolder holder;
	
	ShowTwoOrTwentyDialogRunnable(DialogActivityHolder holder){
		this.holder = holder;
	}
	
	public void run(){
		if (((iKitabApp) holder.activity.getApplication()).isArabic()) {
			holder.activity.showDialog(2);
		} else {
			holder.activity.showDialog(20);
		}
	}
}
