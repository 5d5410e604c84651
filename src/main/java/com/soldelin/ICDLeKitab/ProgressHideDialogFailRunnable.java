/*
 * UI-thread step for the SignOutRunnable3 chain. It hides the library's sign-out progress dialog,
 * then shows dialog 6 when the app is Arabic and 23 otherwise, the same as
 * ProgressHideDialogRunnable.
 */
package com.soldelin.ICDLeKitab;

class ProgressHideDialogFailRunnable implements Runnable
{
	final SignOutRunnable3 owner;
	
	ProgressHideDialogFailRunnable(SignOutRunnable3 owner)
	{
		this.owner = owner;
	}

	@Override
	public void run() 
	{
		owner.owner.owner.library.signOutProgress.hide();
      	  	if(((iKitabApp) owner.owner.owner.library.getApplication()).isArabic())
      	  	{
      	      owner.owner.owner.library.showDialog(6);
      	  	}
      	  	else
      	  	{
      	      owner.owner.owner.library.showDialog(23);
      	  	}
	}
}
