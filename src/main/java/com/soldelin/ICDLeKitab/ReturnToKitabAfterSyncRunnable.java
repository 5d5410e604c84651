/*
 * Hides the sign-out progress dialog, finishes the activity reached through
 * sync.owner.activity.activity, clears the saved user in iKitabApp and then starts iKitab with
 * request code 0.
 */
package com.soldelin.ICDLeKitab;

import android.content.Intent;

class ReturnToKitabAfterSyncRunnable implements Runnable {
	final SignOutRunnable2 sync;

	ReturnToKitabAfterSyncRunnable(SignOutRunnable2 sync) {
		this.sync = sync;
	}

	@Override
	public void run() {
		sync.owner.activity.signoutProgressDialog.hide();
		sync.owner.activity.activity.finish();
		// clear credentials values
		((iKitabApp)sync.owner.activity.getApplication()).clearSavedUser();
		Intent i = new Intent(sync.owner.activity.activity, iKitab.class);
		sync.owner.activity.startActivityForResult(i, 0);
	}
}
