package com.soldelin.ICDLeKitab;

/**
 * Hides progress, then shows dialog 6 for an Arabic UI or dialog 23 otherwise.
 */
class HideProgressShowDialog6 implements Runnable {
	final SignOutRunnable5 owner;
	
	@Override
	public void run() {
		owner.host.screen.progressDialog.hide();
		if (((iKitabApp) owner.host.screen.getApplication())
				.isArabic())
			owner.host.screen
					.showDialog(6);
		else
			owner.host.screen
					.showDialog(23);
	}

	HideProgressShowDialog6(SignOutRunnable5 owner) {
		this.owner = owner;
	}
}
