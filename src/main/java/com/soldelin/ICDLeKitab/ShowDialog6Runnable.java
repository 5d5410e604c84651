/*
 * Hides the sign-out progress dialog, then shows dialog 6 without checking the app language.
 */
package com.soldelin.ICDLeKitab;

class ShowDialog6Runnable implements Runnable
{
	final SignOutRunnable6 owner;
	
	ShowDialog6Runnable(SignOutRunnable6 outer)
	{
		owner = outer;
	}
	
	@Override
	public void run()
	{
		owner.owner.activity.signoutProgressDialog.hide();
		owner.owner.activity.showDialog(6);
	}
}
