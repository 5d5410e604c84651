/*
 * Re-enables the sign-in button, hides the progress dialog and shows dialog 4.
 */
package com.soldelin.ICDLeKitab;

class ShowErrorTask2 implements Runnable {
	
	final SyncTask owner;
	
	ShowErrorTask2(SyncTask mOwner){
		owner = mOwner;
	}
	public void run(){
		owner.button.setEnabled(true);
		owner.owner.activity.progressDialog.hide();
		owner.owner.activity.showDialog(4);
	}
}
