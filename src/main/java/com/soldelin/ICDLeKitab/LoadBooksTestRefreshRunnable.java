/*
 * Runnable that tells the test activity's bookAdapter its data changed, so the list redraws when
 * it runs.
 */
package com.soldelin.ICDLeKitab;

class LoadBooksTestRefreshRunnable implements Runnable {
	final loadBooksActivityTest test;

	LoadBooksTestRefreshRunnable(loadBooksActivityTest test) {
		this.test = test;
	}

	@Override
	public void run() {
		test.bookAdapter.notifyDataSetChanged();
	}
}
