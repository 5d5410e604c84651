/*
 * Hides the sign-out progress, then shows one of two dialog ids chosen by whether the app is set
 * to Arabic.
 */
package com.soldelin.ICDLeKitab;

class HideAndShowDialogTask2 implements Runnable {
	
	final SignOutTask2 owner;
	
	HideAndShowDialogTask2(SignOutTask2 mOwner){
		owner = mOwner;
	}
	public void run(){
		owner.signOutListener.library.signOutProgress.hide();
		if (((iKitabApp)owner.signOutListener.library.getApplication()).isArabic()) {
			owner.signOutListener.library.showDialog(6);
		} else {
			owner.signOutListener.library.showDialog(23);
		}
	}
}
