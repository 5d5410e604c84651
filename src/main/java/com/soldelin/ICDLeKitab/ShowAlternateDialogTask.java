/*
 * Shows the library's managed dialog 15 in Arabic mode or 32 otherwise, reaching the library
 * through the ChangePasswordTask owner.
 */
package com.soldelin.ICDLeKitab;

class ShowAlternateDialogTask implements Runnable
{
         final ChangePasswordTask dialogOwner;
	ShowAlternateDialogTask(ChangePasswordTask ff){
		dialogOwner = ff;
	}
	
	public void run(){
		if(((iKitabApp)dialogOwner.owner.library.getApplication()).isArabic())
			dialogOwner.owner.library.showDialog(15);
		else
			dialogOwner.owner.library.showDialog(32);
	}
}
