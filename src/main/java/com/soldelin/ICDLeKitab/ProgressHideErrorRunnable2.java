/*
 * UI-thread step for the SignOutRunnable3 chain. It hides the library's sign-out progress dialog,
 * then shows dialog 8 for Arabic, otherwise 25.
 */
package com.soldelin.ICDLeKitab;

class ProgressHideErrorRunnable2 implements Runnable
{
	final SignOutRunnable3 owner;
	
	ProgressHideErrorRunnable2(SignOutRunnable3 owner)
	{
		this.owner = owner;
	}

	@Override
	public void run() 
	{
		owner.owner.owner.library.signOutProgress.hide();
  	  	if(((iKitabApp) owner.owner.owner.library.getApplication()).isArabic())
  	  	{
  	      owner.owner.owner.library.showDialog(8);
  	  	}
  	  	else
  	  	{
  	      owner.owner.owner.library.showDialog(25);
  	  	}
	}
}
