/*
 * Clears the load screen's syncStarted flag, then opens the library screen with request code 0.
 */
package com.soldelin.ICDLeKitab;

import android.content.Intent;

class OpenLibraryTask implements Runnable {

	final loadBooksActivity activity;

	OpenLibraryTask(loadBooksActivity activity) {

		this.activity = activity;
	}

	public void run() {

		activity.syncStarted = false;

		Intent intent = new Intent(activity.activityContext,
				iKitabLibrary.class);
		activity.startActivityForResult(intent, 0);

	}
}
