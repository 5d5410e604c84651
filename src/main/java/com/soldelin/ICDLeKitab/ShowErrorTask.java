/*
 * Re-enables the sign-in button, hides the progress dialog and shows dialog 5.
 */
package com.soldelin.ICDLeKitab;

class ShowErrorTask implements Runnable {
	
	final SyncTask owner;
	
	ShowErrorTask(SyncTask mOwner){
		owner = mOwner;
		
	}
	public void run(){
		owner.button.setEnabled(true);
		owner.owner.activity.progressDialog.hide();
		owner.owner.activity.showDialog(5);
	}
}
