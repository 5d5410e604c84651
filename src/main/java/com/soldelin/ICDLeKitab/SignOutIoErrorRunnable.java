/*
 * SignOutTask posts this after an IOException. It hides the sign-out progress dialog first, then
 * shows dialog 8 or 25, chosen by the isArabic flag.
 */
package com.soldelin.ICDLeKitab;

class SignOutIoErrorRunnable implements Runnable {
	private final SignOutTask owner;

	SignOutIoErrorRunnable(SignOutTask owner) {
		this.owner = owner;
	}

	public void run() {
		owner.owner.activity.signoutProgressDialog.hide();
		if (((iKitabApp) owner.owner.activity.getApplication()).isArabic()) {
			owner.owner.activity.showDialog(8);
		} else {
			owner.owner.activity.showDialog(25);
		}
	}
}
