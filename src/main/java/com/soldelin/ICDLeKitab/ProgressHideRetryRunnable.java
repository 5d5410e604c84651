/*
 * Posted by SignOutRunnable2 on an IOException no earlier catch handled. It hides the sign-out
 * progress dialog and shows dialog 8 for Arabic, else 25.
 */
package com.soldelin.ICDLeKitab;

class ProgressHideRetryRunnable implements Runnable
{
	final SignOutRunnable2 owner;
	
	ProgressHideRetryRunnable(SignOutRunnable2 owner)
	{
		this.owner = owner;
	}

	@Override
	public void run() 
	{
		owner.owner.activity.signoutProgressDialog.hide();
   	  	if(((iKitabApp) owner.owner.activity.getApplication()).isArabic())
   	  	{
   	      owner.owner.activity.showDialog(8);
   	  	}
   	  	else
   	  	{
   	      owner.owner.activity.showDialog(25);
   	  	}
	}
}
