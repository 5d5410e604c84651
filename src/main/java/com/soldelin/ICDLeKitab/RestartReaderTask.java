package com.soldelin.ICDLeKitab;

import android.content.Intent;

class RestartReaderTask implements Runnable {
	final SignOutTask3 owner;

	/**
	 * Clears the saved user and restarts at the iKitab activity after hiding progress.
	 */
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

	RestartReaderTask(SignOutTask3 owner) {
		this.owner = owner;
	}
}
