package com.soldelin.ICDLeKitab;

/**
 * Hides sign-out progress, then shows dialog 8 in Arabic or 25 otherwise.
 */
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
		owner.owner.activity.signoutProgressDialog.hide();
		if (((iKitabApp) owner.owner.activity.getApplication()).isArabic())
		{
			owner.owner.activity.showDialog(8);
		}
		else
		{
			owner.owner.activity.showDialog(25);
		}
	}
}
