/*
 * Shows the library's managed dialog 9 in Arabic mode or 26 otherwise, reaching the library
 * through the ChangePasswordRunnable owner.
 */
package com.soldelin.ICDLeKitab;

class ShowDialogTask5 implements Runnable
{
         final ChangePasswordRunnable dialogOwner;
	ShowDialogTask5(ChangePasswordRunnable c){
		dialogOwner = c;
	}
	
	public void run(){
		if(((iKitabApp)dialogOwner.owner.library.getApplication()).isArabic())
			dialogOwner.owner.library.showDialog(9);
		else
			dialogOwner.owner.library.showDialog(26);
	}
}
