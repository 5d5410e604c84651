/*
 * Starts iKitabLibrary for result from loadBooksActivity, building the intent from the activity's
 * stored activityContext.
 */
package com.soldelin.ICDLeKitab;

import android.content.Intent;

class OpenLibraryRunnable implements Runnable {
	private final loadBooksActivity activity;

	OpenLibraryRunnable(loadBooksActivity activity) {
		this.activity = activity;
	}

	public void run() {
		Intent library = new Intent(activity.activityContext,
				iKitabLibrary.class);
		activity.startActivityForResult(library, 0);
	}
}
