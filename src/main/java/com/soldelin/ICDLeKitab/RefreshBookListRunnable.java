/*
 * Tells the library's book adapter that its data changed; it is posted to the root layout so it
 * runs on the UI thread.
 */
package com.soldelin.ICDLeKitab;

class RefreshBookListRunnable implements Runnable {

	final LibraryBookActionListener outer;

	RefreshBookListRunnable(LibraryBookActionListener outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		outer.library.bookAdapter.notifyDataSetChanged();
	}

}
