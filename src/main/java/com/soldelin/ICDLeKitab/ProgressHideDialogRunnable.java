/*
 * UI-thread step reached through SignOutRunnable3. It hides library.signOutProgress, then shows
 * dialog 6 when iKitabApp reports Arabic, otherwise dialog 23.
 */
package com.soldelin.ICDLeKitab;

class ProgressHideDialogRunnable implements Runnable
{
	final SignOutRunnable3 owner;
	
	ProgressHideDialogRunnable(SignOutRunnable3 owner)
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
