/*
 * Shows dialog 16 on the library reached through the owner of ChangePasswordTask2 if the app
 * reports Arabic, and dialog 33 otherwise.
 */
package com.soldelin.ICDLeKitab;

import android.app.Activity;

class ShowConditionalDialogRunnable implements Runnable {

	final ChangePasswordTask2 outer;

	ShowConditionalDialogRunnable(ChangePasswordTask2 owner) {
		this.outer = owner;
	}

	@Override
	public void run() {
		final Activity activity;
		final int dialog;
		if (((iKitabApp) this.outer.owner.library.getApplication())
				.isArabic()) {
			activity = this.outer.owner.library;
			dialog = 16;
		} else {
			activity = this.outer.owner.library;
			dialog = 33;
		}
		activity.showDialog(dialog);
	}

}
