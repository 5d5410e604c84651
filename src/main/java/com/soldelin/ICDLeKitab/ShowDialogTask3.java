/*
 * Shows the same pair of dialog ids as ShowDialogTask2, picked by whether the app is set to
 * Arabic.
 */
package com.soldelin.ICDLeKitab;

class ShowDialogTask3 implements Runnable {
	
	final ChangePasswordResultTask owner;
	
	ShowDialogTask3(ChangePasswordResultTask mOwner){
		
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
