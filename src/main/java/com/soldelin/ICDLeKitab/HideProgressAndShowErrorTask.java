/*
 * Same steps as the other LoginTask runnable, ending on dialog 12: button re-enabled, progress
 * dialog hidden.
 */
package com.soldelin.ICDLeKitab;

class HideProgressAndShowErrorTask implements Runnable {
	final LoginTask task;
	
	HideProgressAndShowErrorTask(LoginTask task) {
		this.task=task;
	}
		
	@Override
	public void run() {
		task.button.setEnabled(true);
		task.owner.activity.progressDialog.hide();
		task.owner.activity.showDialog(12);
	}	
}
