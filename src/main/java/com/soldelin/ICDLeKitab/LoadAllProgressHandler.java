/*
 * Updates the loading progress bar each time a message arrives and closes the dialog once loading
 * is finished.
 */
package com.soldelin.ICDLeKitab;

import android.os.Handler;
import android.os.Message;

class LoadAllProgressHandler extends Handler {
	final loadAllActivity activity;
	LoadAllProgressHandler(loadAllActivity activity) {
		this.activity = activity;
	}

	/**
	 * Each message reads the latest count from the activity rather than from the message, so the
	 * message contents do not matter.
	 */
	@Override
	public void handleMessage(Message msg)
	{
		// Update the progress bar

		int total = activity.getProgress();


		activity.progressDialog.setProgress(total);
		// The dialog closes when the count reaches spineCount or the activity has been destroyed.
		// For example, with spineCount 12, a progress of 12 closes it.
		if (total == activity.spineCount || activity.destroyed) {

			activity.dismissDialog(activity.index);
			System.out.println("dismissed dialog");
			// Setting running to 0 tells the progress thread to stop sending updates after the
			// dialog is gone.
			activity.progressThread.setRunning(0);
		}
	}
}
