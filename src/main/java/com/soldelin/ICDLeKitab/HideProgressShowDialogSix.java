/*
 * Hides the library's sign-out progress indicator first, then shows dialog 6 if the application
 * reports Arabic, or dialog 23 if not.
 */
package com.soldelin.ICDLeKitab;

class HideProgressShowDialogSix implements Runnable {
	final SignOutRunnable5 owner;
	
	@Override
	public void run() {
		owner.listener.library.signOutProgress.hide();
		if (((iKitabApp) owner.listener.library.getApplication())
				.isArabic())
			owner.listener.library
					.showDialog(6);
		else
			owner.listener.library
					.showDialog(23);
	}

	HideProgressShowDialogSix(SignOutRunnable5 owner) {
		this.owner = owner;
	}
}
