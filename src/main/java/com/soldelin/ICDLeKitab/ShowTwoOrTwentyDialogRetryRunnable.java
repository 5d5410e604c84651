package com.soldelin.ICDLeKitab;

/**
 * Shows dialog 2 for Arabic, otherwise 20, from the retry path.
 */
class ShowTwoOrTwentyDialogRetryRunnable implements Runnable{
	private final DialogActivityHolder holder;
	
	ShowTwoOrTwentyDialogRetryRunnable(DialogActivityHolder holder){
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
