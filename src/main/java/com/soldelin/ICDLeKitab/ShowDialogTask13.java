/*
 * Re-enables the login button, hides the progress dialog and shows dialog 13.
 */
package com.soldelin.ICDLeKitab;

class ShowDialogTask13 implements Runnable {
	
	final LoginTask owner;
	
	ShowDialogTask13(LoginTask mOwner){
		owner = mOwner;
	}
	public void run(){
		owner.button.setEnabled(true);
		owner.owner.activity.progressDialog.hide();
		owner.owner.activity.showDialog(13);
	}
}
