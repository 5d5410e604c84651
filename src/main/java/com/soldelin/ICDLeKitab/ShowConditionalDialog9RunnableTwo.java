/*
 * Shows dialog 9 on the library reached through the owner of ChangePasswordTask2 if the app
 * reports Arabic, and dialog 26 otherwise.
 */
package com.soldelin.ICDLeKitab;

import android.app.Activity;

class ShowConditionalDialog9RunnableTwo implements Runnable {

	final ChangePasswordTask2 outer;

	ShowConditionalDialog9RunnableTwo(ChangePasswordTask2 owner) {
		this.outer = owner;
	}

	@Override
	public void run() {
		final Activity activity;
		final int dialog;
		if (((iKitabApp) this.outer.owner.library.getApplication())
				.isArabic()) {
			activity = this.outer.owner.library;
			dialog = 9;
		} else {
			activity = this.outer.owner.library;
			dialog = 26;
		}
		activity.showDialog(dialog);
	}

}
