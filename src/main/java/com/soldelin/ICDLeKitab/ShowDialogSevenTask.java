package com.soldelin.ICDLeKitab;

class ShowDialogSevenTask implements Runnable {
	final com.soldelin.ICDLeKitab.DownloadTask task;
	
	ShowDialogSevenTask(com.soldelin.ICDLeKitab.DownloadTask task) {
		this.task=task;
	}
	
	@Override
	public void run() {
		task.library.showDialog(7);
	}
}
