package com.soldelin.ICDLeKitab;

class HideProgressDialogRunnable implements Runnable
{
         final DialogHolder owner;
	HideProgressDialogRunnable(DialogHolder z){
		owner = z;
	}
	
	/**
	 * Hides the progress dialog, then shows dialog 8.
	 */
	public void run(){
		owner.owner.activity.progressDialog.hide();
		owner.owner.activity.showDialog(8);
	}
}
