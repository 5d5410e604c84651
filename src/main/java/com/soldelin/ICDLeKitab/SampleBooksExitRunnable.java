/*
 * Finishes the activity held in sampleBooksActivity.activity and clears the saved user. It then
 * starts iKitab for result, using that held activity as the intent context.
 */
package com.soldelin.ICDLeKitab;

import android.content.Intent;

class SampleBooksExitRunnable implements Runnable {
	private final sampleBooksActivity activity;

	SampleBooksExitRunnable(sampleBooksActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.activity.finish();
		((iKitabApp) activity.getApplication()).clearSavedUser();
		Intent intent = new Intent(activity.activity, iKitab.class);
		activity.startActivityForResult(intent, 0);
	}
}
