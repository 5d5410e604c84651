/*
 * Hides the sign-out progress dialog, then shows dialog 6 if the app reports Arabic and dialog 23
 * otherwise, on the same activity either way.
 */
package com.soldelin.ICDLeKitab;

import android.app.Activity;

class HideProgressShowDialogRunnableTwo implements Runnable {

	final SignOutTask outer;

	HideProgressShowDialogRunnableTwo(SignOutTask outer) {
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
			dialog = 6;
		} else {
			activity = this.outer.owner.activity;
			dialog = 23;
		}
				activity.showDialog(dialog);
	}

}
