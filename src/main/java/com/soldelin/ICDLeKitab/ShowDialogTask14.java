/*
 * Re-enables the login button, hides the progress dialog and shows dialog 14.
 */
package com.soldelin.ICDLeKitab;

class ShowDialogTask14 implements Runnable {
	
	final LoginTask owner;
	
	ShowDialogTask14(LoginTask mOwner){
		owner = mOwner;
	}
	public void run(){
		owner.button.setEnabled(true);
		owner.owner.activity.progressDialog.hide();
		owner.owner.activity.showDialog(14);
	}
}
