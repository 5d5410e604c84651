/*
 * Shows dialog 2 on the library held by LibrarySyncRunnable if the app reports Arabic, and dialog
 * 20 otherwise.
 */
package com.soldelin.ICDLeKitab;

import android.app.Activity;

class ShowConditionalDialog2Runnable implements Runnable {

	final LibrarySyncRunnable outer;

	ShowConditionalDialog2Runnable(LibrarySyncRunnable outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		final Activity activity;
		final int dialog;
		if (((iKitabApp) this.outer.library.getApplication())
				.isArabic()) {
			activity = this.outer.library;
			dialog = 2;
		} else {
			activity = this.outer.library;
			dialog = 20;
		}
		activity.showDialog(dialog);
	}

}
