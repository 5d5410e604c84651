/*
 * Hides the sign-out progress dialog, then shows managed dialog 8, reaching the activity through
 * the SignOutRunnable6 owner.
 */
package com.soldelin.ICDLeKitab;

class HideProgressDialogRunnable implements Runnable
{
         final SignOutRunnable6 owner;
	HideProgressDialogRunnable(SignOutRunnable6 z){
		owner = z;
	}
	
	public void run(){
		owner.owner.activity.signoutProgressDialog.hide();
		owner.owner.activity.showDialog(8);
	}
}
