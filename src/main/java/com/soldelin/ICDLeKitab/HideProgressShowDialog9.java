/*
 * Runnable that shows dialog 9 on the owner's activity when the application reports Arabic, and
 * dialog 26 otherwise.
 */
package com.soldelin.ICDLeKitab;

class HideProgressShowDialog9 implements Runnable {
	final ChangePasswordRunnable3 owner;

	public void run() {
		if (((iKitabApp) owner.owner.activity.getApplication()).isArabic())
			owner.owner.activity.showDialog(9);
		else
			owner.owner.activity.showDialog(26);

	}

	HideProgressShowDialog9(ChangePasswordRunnable3 owner) {
		this.owner = owner;
	}
}
