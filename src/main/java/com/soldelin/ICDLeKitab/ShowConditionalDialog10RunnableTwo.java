/*
 * Shows dialog 10 on the library reached through the owner of ChangePasswordTask2 if the app
 * reports Arabic, and dialog 27 otherwise.
 */
package com.soldelin.ICDLeKitab;

import android.app.Activity;

class ShowConditionalDialog10RunnableTwo implements Runnable {

	final ChangePasswordTask2 outer;

	ShowConditionalDialog10RunnableTwo(ChangePasswordTask2 owner) {
		this.outer = owner;
	}

	@Override
	public void run() {
		final Activity activity;
		final int dialog;
		if (((iKitabApp) this.outer.owner.library.getApplication())
				.isArabic()) {
			activity = this.outer.owner.library;
			dialog = 10;
		} else {
			activity = this.outer.owner.library;
			dialog = 27;
		}
		activity.showDialog(dialog);
	}

}
