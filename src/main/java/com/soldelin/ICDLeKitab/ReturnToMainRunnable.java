/*
 * Runs after sign-out. It hides the sign-out progress dialog, finishes the outer activity, clears
 * the saved user and then starts the iKitab activity.
 */
package com.soldelin.ICDLeKitab;

import android.content.Intent;

class ReturnToMainRunnable implements Runnable {
	final SignOutTask owner;

	ReturnToMainRunnable(SignOutTask asignouttask) {
		owner = asignouttask;
	}

	public void run() {
		owner.owner.activity.signoutProgressDialog.hide();
		owner.owner.activity.activity.finish();
		((iKitabApp) owner.owner.activity.getApplication()).clearSavedUser();
		Intent myIntent = new Intent(owner.owner.activity.activity,
				iKitab.class);
		owner.owner.activity.startActivityForResult(myIntent, 0);
	}
}
