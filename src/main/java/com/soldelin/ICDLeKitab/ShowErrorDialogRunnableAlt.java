package com.soldelin.ICDLeKitab;

/**
 * Has the same effect as ShowErrorDialogRunnable: hide progress, then dialog 6 in Arabic or 23
 * otherwise.
 */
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
		owner.owner.activity.signoutProgressDialog.hide();
		if (((iKitabApp) owner.owner.activity.getApplication()).isArabic())
		{
			owner.owner.activity.showDialog(6);
		}
		else
		{
			owner.owner.activity.showDialog(23);
		}
	}
}
