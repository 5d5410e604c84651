package com.soldelin.ICDLeKitab;

class ShowDialogSixTask implements Runnable {
	final SignOutTask2 task;
	
	ShowDialogSixTask(SignOutTask2 task) {
		this.task=task;
	}
	
	@Override
	public void run() {
		task.signOutListener.library.signoutProgress.hide();
		if(((iKitabApp)(task.signOutListener.library.getApplication())).isEnglish())
			task.signOutListener.library.showDialog(6);
		else
			task.signOutListener.library.showDialog(23);
	}
}
