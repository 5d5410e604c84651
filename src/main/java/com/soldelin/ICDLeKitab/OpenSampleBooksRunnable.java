/*
 * When run, starts sampleBooksActivity from the test activity's context with request code 0, so
 * the result comes back to that activity.
 */
package com.soldelin.ICDLeKitab;

import android.content.Intent;

class OpenSampleBooksRunnable implements Runnable {
	final loadBooksActivityTest test;

	OpenSampleBooksRunnable(loadBooksActivityTest test) {
		this.test = test;
	}

	@Override
	public void run() {
		Intent i = new Intent(test.context, sampleBooksActivity.class);
		test.startActivityForResult(i, 0);
	}
}
