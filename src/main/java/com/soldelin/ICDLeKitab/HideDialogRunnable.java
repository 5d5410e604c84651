/*
 * Hides the sign-out progress dialog, then shows the activity's managed dialog with id 8 in its
 * place.
 */
package com.soldelin.ICDLeKitab;

class HideDialogRunnable implements Runnable
{
         final SignOutRunnable owner;
	HideDialogRunnable(SignOutRunnable cg){
		owner = cg;
	}
	
	public void run(){
		owner.owner.activity.signoutProgressDialog.hide();
		owner.owner.activity.showDialog(8);
	}
}
