package com.soldelin.ICDLeKitab;

/**
 * Shows dialog 10 in Arabic or dialog 27 otherwise.
 */
class ShowAltDialogTask implements Runnable
{
         final ChangePasswordRunnable dialogOwner;
	 ShowAltDialogTask(ChangePasswordRunnable c){
		dialogOwner = c;
	}
	
	public void run(){
		if(((iKitabApp)dialogOwner.owner.activity.getApplication()).isArabic())
			dialogOwner.owner.activity.showDialog(10);
		else
			dialogOwner.owner.activity.showDialog(27);
	}
}
