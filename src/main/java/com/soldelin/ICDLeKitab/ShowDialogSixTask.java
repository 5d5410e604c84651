/*
 * Through SignOutTask2's signOutListener, hides the library's sign-out progress, then shows dialog
 * 6 for Arabic or 23 otherwise.
 */
package com.soldelin.ICDLeKitab;

class ShowDialogSixTask implements Runnable {
	final SignOutTask2 task;
	
	ShowDialogSixTask(SignOutTask2 task) {
		this.task=task;
	}
	
	@Override
	public void run() {
		task.signOutListener.library.signOutProgress.hide();
		if(((iKitabApp)(task.signOutListener.library.getApplication())).isArabic())
			task.signOutListener.library.showDialog(6);
		else
			task.signOutListener.library.showDialog(23);
	}
}
