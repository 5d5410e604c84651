package com.soldelin.ICDLeKitab;

import android.content.Intent;

class ReturnToKitabAfterSyncRunnable implements Runnable {
	final SignOutRunnable2 sync;

	ReturnToKitabAfterSyncRunnable(SignOutRunnable2 sync) {
		this.sync = sync;
	}

	@Override
	public void run() {
		// Hides progress, finishes, and clears saved credentials before going back to the start
		// screen.
		sync.owner.host.progressDialog.hide();
		sync.owner.host.activity.finish();
		// clear credentials values
		((iKitabApp)sync.owner.host.getApplication()).clearSavedUser();
		Intent i = new Intent(sync.owner.host.activity, iKitab.class);
		sync.owner.host.startActivityForResult(i, 0);
	}
}
