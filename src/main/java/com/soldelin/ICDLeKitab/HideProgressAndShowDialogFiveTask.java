/*
 * Re-enables the SyncTask's button, hides its owner's progress dialog and shows dialog 5; view
 * calls need the UI thread.
 */
package com.soldelin.ICDLeKitab;

class HideProgressAndShowDialogFiveTask implements Runnable {
	final SyncTask task;
	
	HideProgressAndShowDialogFiveTask(SyncTask task) {
		this.task=task;
	}
	
	@Override
	public void run() {
		task.button.setEnabled(true);
		task.owner.activity.progressDialog.hide();
		task.owner.activity.showDialog(5);
	}	
}
