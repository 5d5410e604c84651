package com.soldelin.ICDLeKitab;

/**
 * Shows dialog 9 in Arabic or dialog 26 otherwise.
 */
class ShowDialogTask5 implements Runnable
{
         final ChangePasswordRunnable dialogOwner;
	ShowDialogTask5(ChangePasswordRunnable c){
		dialogOwner = c;
	}
	
	public void run(){
		if(((iKitabApp)dialogOwner.owner.activity.getApplication()).isArabic())
			dialogOwner.owner.activity.showDialog(9);
		else
			dialogOwner.owner.activity.showDialog(26);
	}
}
