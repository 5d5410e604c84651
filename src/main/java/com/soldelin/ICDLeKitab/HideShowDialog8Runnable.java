/*
 * Hides the library's sign-out progress dialog, then shows dialog 8 when the app is set to Arabic
 * and dialog 25 otherwise.
 */
package com.soldelin.ICDLeKitab;

class HideShowDialog8Runnable implements Runnable
{
	final SignOutTask3 owner;
	
	HideShowDialog8Runnable(SignOutTask3 outer)
	{
		owner = outer;
	}
	
	@Override
	public void run()
	{
		owner.owner.library.signOutProgress.hide();
		if (((iKitabApp) owner.owner.library.getApplication()).isArabic())
		{
			owner.owner.library.showDialog(8);
		}
		else
		{
			owner.owner.library.showDialog(25);
		}
	}
}
