package com.soldelin.ICDLeKitab;

import android.content.Intent;

/**
 * Hides progress, closes the host activity, clears the saved user and restarts the iKitab
 * activity.
 */
class RestartKitabTask2 implements Runnable {
	final SignOutTask3 owner;

	public void run() {
		owner.owner.screen.progressDialog.hide();
		owner.owner.screen.hostActivity.finish();
		((iKitabApp) owner.owner.screen.getApplication())
				.clearSavedUser();
		Intent mainActivityIntent = new Intent(
				owner.owner.screen.hostActivity, iKitab.class);
		owner.owner.screen.startActivityForResult(
				mainActivityIntent, 0);
	}

	RestartKitabTask2(SignOutTask3 owner) {
		this.owner = owner;
	}
}
