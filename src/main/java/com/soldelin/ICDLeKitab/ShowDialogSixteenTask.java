/*
 * Shows dialog 16 on the activity of ChangePasswordResultTask's owner when the app is Arabic, or
 * 33 otherwise.
 */
package com.soldelin.ICDLeKitab;

class ShowDialogSixteenTask implements Runnable {
	final ChangePasswordResultTask task;
	
	ShowDialogSixteenTask(ChangePasswordResultTask task) {
		this.task=task;
	}
		
	@Override
	public void run() {
		if(((iKitabApp)(task.owner.activity.getApplication())).isArabic())
			task.owner.activity.showDialog(16);
		else
			task.owner.activity.showDialog(33);
	}
}
