/*
 * Shows one of two change-password dialog ids on the owner's activity, picked by whether the app
 * is set to Arabic.
 */
package com.soldelin.ICDLeKitab;

class ShowDialogTask2 implements Runnable {
	
	final ChangePasswordResultTask owner;
	
	ShowDialogTask2(ChangePasswordResultTask mOwner){
		
		owner = mOwner;
			
	}
	public void run(){
		if (((iKitabApp)owner.owner.activity.getApplication()).isArabic()) {
			owner.owner.activity.showDialog(10);
		} else {
			owner.owner.activity.showDialog(27);
		}
	}
}
