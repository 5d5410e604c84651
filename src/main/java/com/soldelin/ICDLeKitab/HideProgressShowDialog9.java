package com.soldelin.ICDLeKitab;

/**
 * Shows dialog 9 for an Arabic UI, else dialog 26; it leaves the progress dialog showing.
 */
class HideProgressShowDialog9 implements Runnable {
	final ChangePasswordRunnable3 owner;

	public void run() {
		if (((iKitabApp) owner.owner.screen.getApplication()).isArabic())
			owner.owner.screen.showDialog(9);
		else
			owner.owner.screen.showDialog(26);

	}

	HideProgressShowDialog9(ChangePasswordRunnable3 owner) {
		this.owner = owner;
	}
}
