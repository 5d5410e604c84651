/*
 * Refreshes the library's picture adapter; LoadCoversTask posts it so it runs on the UI thread.
 */
package com.soldelin.ICDLeKitab;

class NotifyAdapterChangedTask implements Runnable {
	final LoadCoversTask task;
	
	NotifyAdapterChangedTask(LoadCoversTask task) {
		this.task=task;
	}
	
	@Override
	public void run() {
		task.library.pictureAdapter.notifyDataSetChanged();
	}
}
