/*
 * Shows dialog 15 on the owner's activity when the application reports Arabic, and dialog 32
 * otherwise.
 */
package com.soldelin.ICDLeKitab;

class DelayedDialogRunnable implements Runnable {
	final ChangePasswordRunnable3 holder;
    
    DelayedDialogRunnable(ChangePasswordRunnable3 holder) {
        this.holder = holder;
    }

	public void run() {
		if(((iKitabApp)holder.owner.activity.getApplication()).isArabic()){
			holder.owner.activity.showDialog(15);
		} else {
			holder.owner.activity.showDialog(32);
		}
	}
}
