package com.soldelin.ICDLeKitab;

/**
 * Runs on the UI thread: hides the sign-out progress and shows the localized error dialog.
 */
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
		owner.owner.activity.owner.signoutProgressDialog.hide();
      	  	if(((iKitabApp) owner.owner.activity.owner.getApplication()).isArabic())
      	  	{
      	      owner.owner.activity.owner.showDialog(6);
      	  	}
      	  	else
      	  	{
      	      owner.owner.activity.owner.showDialog(23);
      	  	}
	}
}
