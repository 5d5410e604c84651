/*
 * Runnable that shows dialog 10 on the owner's activity when the application reports Arabic, and
 * dialog 27 otherwise.
 */
package com.soldelin.ICDLeKitab;

class HideProgressShowDialog10Sj implements Runnable {
	final ChangePasswordRunnable3 owner;

	public void run() {
		if (((iKitabApp) owner.owner.activity.getApplication()).isArabic())
			owner.owner.activity.showDialog(10);
		else
			owner.owner.activity.showDialog(27);

	}

	HideProgressShowDialog10Sj(ChangePasswordRunnable3 owner) {
		this.owner = owner;
	}
}
