/*
 * Same steps as ReturnToKitabAfterSyncRunnable: hide the sign-out progress dialog, finish the
 * inner activity, clear the saved user, then start iKitab with request code 0.
 */
package com.soldelin.ICDLeKitab;

import android.content.Intent;

class ReturnToKitabRunnable implements Runnable {
	final SignOutRunnable2 sync;

	ReturnToKitabRunnable(SignOutRunnable2 sync) {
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
