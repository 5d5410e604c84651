/*
 * Ends the session from the library: hides the sign-out progress, finishes the library's activity,
 * clears the application's saved user and starts iKitab with request code 0.
 */
package com.soldelin.ICDLeKitab;

import android.content.Intent;

class RestartReaderTask implements Runnable {
	final SignOutTask3 owner;

	public void run() {
		owner.owner.library.signOutProgress.hide();
		owner.owner.library.activity.finish();
		((iKitabApp) owner.owner.library.getApplication())
				.clearSavedUser();
		Intent mainActivityIntent = new Intent(
				owner.owner.library.activity, iKitab.class);
		owner.owner.library.startActivityForResult(
				mainActivityIntent, 0);

	}

	RestartReaderTask(SignOutTask3 owner) {
		this.owner = owner;
	}
}
