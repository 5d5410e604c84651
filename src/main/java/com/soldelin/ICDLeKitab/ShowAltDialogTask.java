/*
 * Shows the library's managed dialog 10 in Arabic mode or 27 otherwise, reaching the library
 * through the ChangePasswordRunnable owner.
 */
package com.soldelin.ICDLeKitab;

class ShowAltDialogTask implements Runnable
{
         final ChangePasswordRunnable dialogOwner;
	 ShowAltDialogTask(ChangePasswordRunnable c){
		dialogOwner = c;
	}
	
	public void run(){
		if(((iKitabApp)dialogOwner.owner.library.getApplication()).isArabic())
			dialogOwner.owner.library.showDialog(10);
		else
			dialogOwner.owner.library.showDialog(27);
	}
}
