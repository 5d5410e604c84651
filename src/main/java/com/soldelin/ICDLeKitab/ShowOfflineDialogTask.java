/*
 * Shows dialog 17 on the activity of ChangePasswordResultTask's owner when the app is Arabic, or
 * 34 otherwise.
 */
package com.soldelin.ICDLeKitab;

class ShowOfflineDialogTask implements Runnable {
	final ChangePasswordResultTask task;
	
	ShowOfflineDialogTask(ChangePasswordResultTask task) {
		this.task=task;
	}
		
	@Override
	public void run() {
		if(((iKitabApp)(task.owner.activity.getApplication())).isArabic())
			task.owner.activity.showDialog(17);
		else
			task.owner.activity.showDialog(34);
	}
}
