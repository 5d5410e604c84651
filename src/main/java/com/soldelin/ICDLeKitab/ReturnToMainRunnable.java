package com.soldelin.ICDLeKitab;

import android.content.Intent;

class ReturnToMainRunnable implements Runnable {
	final SignOutTask owner;

	ReturnToMainRunnable(SignOutTask asignouttask) {
		owner = asignouttask;
	}

	/**
	 * Hides the progress dialog, closes the library, forgets the saved user and returns to the
	 * iKitab screen.
	 */
	public void run() {
		owner.owner.library.signOutProgress.hide();
		owner.owner.library.activity.finish();
		((iKitabApp) owner.owner.library.getApplication()).clearSavedUser();
		Intent myIntent = new Intent(owner.owner.library.activity,
				iKitab.class);
		owner.owner.library.startActivityForResult(myIntent, 0);
	}
}
