/*
 * Shows dialog 1 on LoadBookTask's activity; the dialog id does not depend on language.
 */
package com.soldelin.ICDLeKitab;

class ShowErrorDialogTask implements Runnable {
	final LoadBookTask task;
	
	ShowErrorDialogTask(LoadBookTask task) {
		this.task=task;
	}
	
	@Override
	public void run() {
		task.activity.showDialog(1);
	}
}
