/*
 * Posted by ChangePasswordTaskRunnable on an IOException; shows dialog 9 on the library if the app
 * reports Arabic, and dialog 26 otherwise.
 */
package com.soldelin.ICDLeKitab;

import android.app.Activity;

class ShowConditionalDialog9Runnable implements Runnable {

	final ChangePasswordTaskRunnable outer;

	ShowConditionalDialog9Runnable(ChangePasswordTaskRunnable owner) {
		this.outer = owner;
	}

	@Override
	public void run() {
		final Activity activity;
		final int dialog;
		if (((iKitabApp) this.outer.outer.library.getApplication())
				.isArabic()) {
			activity = this.outer.outer.library;
			dialog = 9;
		} else {
			activity = this.outer.outer.library;
			dialog = 26;
		}
		activity.showDialog(dialog);
	}

}
