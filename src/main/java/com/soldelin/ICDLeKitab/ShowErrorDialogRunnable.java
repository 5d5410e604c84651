/*
 * Hides the library's sign-out progress dialog, then shows error dialog 6 in Arabic mode or dialog
 * 23 in English mode.
 */
package com.soldelin.ICDLeKitab;

class ShowErrorDialogRunnable implements Runnable
{
	final SignOutTask3 owner;
	
	ShowErrorDialogRunnable(SignOutTask3 outer)
	{
		owner = outer;
	}
	
	@Override
	public void run()
	{
		owner.owner.library.signOutProgress.hide();
		
		if (((iKitabApp) owner.owner.library.getApplication()).isArabic())
		{
			owner.owner.library.showDialog(6);
		}
		else
		{
			owner.owner.library.showDialog(23);
		}
	}
}
