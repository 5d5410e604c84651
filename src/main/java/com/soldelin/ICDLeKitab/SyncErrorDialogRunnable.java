/*
 * When run, logs a sync error line and asks the activity held by the LoadBooksSyncRunnable to show
 * dialog 2.
 */
package com.soldelin.ICDLeKitab;

class SyncErrorDialogRunnable implements Runnable {
	final LoadBooksSyncRunnable sync;

	SyncErrorDialogRunnable(LoadBooksSyncRunnable sync) {
		this.sync = sync;
	}

	@Override
	public void run() {
		System.out.println("performSynchronization  sync_no_user DIALOG_SYNC_WS_ERROR");
		sync.activity.showDialog(2);
	}
}
