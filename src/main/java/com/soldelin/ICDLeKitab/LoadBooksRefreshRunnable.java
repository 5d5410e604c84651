/*
 * Runnable that calls refreshAccount on loadBooksActivity, so the refresh can be posted for later.
 */
package com.soldelin.ICDLeKitab;

class LoadBooksRefreshRunnable implements Runnable {
	final loadBooksActivity activity;

	LoadBooksRefreshRunnable(loadBooksActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.refreshAccount();
	}
}
