package com.soldelin.ICDLeKitab;

/**
 * Shows dialog 15 in Arabic or dialog 32 otherwise.
 */
class ShowAlternateDialogTask implements Runnable
{
         final ChangePasswordTask dialogOwner;
	ShowAlternateDialogTask(ChangePasswordTask ff){
		dialogOwner = ff;
	}
	
	public void run(){
		if(((iKitabApp)dialogOwner.owner.activity.getApplication()).isArabic())
			dialogOwner.owner.activity.showDialog(15);
		else
			dialogOwner.owner.activity.showDialog(32);
	}
}
