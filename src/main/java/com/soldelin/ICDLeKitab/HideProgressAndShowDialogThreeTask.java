/*
 * Re-enables the LoginTask's button, hides its owner's progress dialog and shows dialog 3; these
 * view calls need the UI thread.
 */
package com.soldelin.ICDLeKitab;

class HideProgressAndShowDialogThreeTask implements Runnable {
	final LoginTask task;
	
	HideProgressAndShowDialogThreeTask(LoginTask task) {
		this.task=task;
	}
	
	@Override
	public void run() {
		task.button.setEnabled(true);
		task.owner.activity.progressDialog.hide();
		task.owner.activity.showDialog(3);
	}	
}
