/*
 * On the UI thread, first hides the sign-out progress dialog, then opens dialog 6 for Arabic or
 * dialog 23 for any other language.
 */
package com.soldelin.ICDLeKitab;

class ShowErrorDialogRunnableAlt implements Runnable
{
	final SignOutTask3 owner;
	
	ShowErrorDialogRunnableAlt(SignOutTask3 outer)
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
