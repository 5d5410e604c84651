/*
 * Hides the sign-out progress dialog, then shows dialog 8 if the app reports Arabic and dialog 25
 * otherwise, on the same activity either way.
 */
package com.soldelin.ICDLeKitab;

import android.app.Activity;

class HideProgressShowDialogRunnable implements Runnable {

	final SignOutTask outer;

	HideProgressShowDialogRunnable(SignOutTask outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		this.outer.owner.activity.signoutProgressDialog.hide();
		final Activity activity;
		final int dialog;
		if (((iKitabApp) this.outer.owner.activity.getApplication())
				.isArabic()) {
			activity = this.outer.owner.activity;
			dialog = 8;
		} else {
			activity = this.outer.owner.activity;
			dialog = 25;
		}
		activity.showDialog(dialog);
	}

}
