/*
 * Posted by SignOutRunnable2 on an XmlPullParserException. It hides the activity's sign-out
 * progress dialog and shows dialog 6 for Arabic, else 23.
 */
package com.soldelin.ICDLeKitab;

class ProgressHideErrorRunnable implements Runnable
{
	final SignOutRunnable2 owner;
	
	ProgressHideErrorRunnable(SignOutRunnable2 owner)
	{
		this.owner = owner;
	}

	@Override
	public void run() 
	{
		owner.owner.activity.signoutProgressDialog.hide();
   	  	if(((iKitabApp) owner.owner.activity.getApplication()).isArabic())
   	  	{
   	      owner.owner.activity.showDialog(6);
   	  	}
   	  	else
   	  	{
   	      owner.owner.activity.showDialog(23);
   	  	}
	}
}
