/*
 * Re-enables the SyncTask's button, hides its owner's progress dialog and shows dialog 4, on the
 * UI thread.
 */
package com.soldelin.ICDLeKitab;

class HideProgressAndShowDialogTask implements Runnable {
	final SyncTask task;
	HideProgressAndShowDialogTask(SyncTask task) {
		this.task=task;
	}
	
	@Override
	public void run() {
		task.button.setEnabled(true);
		task.owner.activity.progressDialog.hide();
		task.owner.activity.showDialog(4);
	}	
}
