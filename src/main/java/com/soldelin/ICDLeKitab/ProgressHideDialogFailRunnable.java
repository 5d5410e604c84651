package com.soldelin.ICDLeKitab;

/**
 * UI-thread step after a sign-out failure: hides the progress dialog, then shows the localized
 * error.
 */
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
