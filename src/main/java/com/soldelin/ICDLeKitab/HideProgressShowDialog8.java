/*
 * Hides the library's sign-out progress indicator first, then shows dialog 8 if the application
 * reports Arabic, or dialog 25 if not.
 */
package com.soldelin.ICDLeKitab;

class HideProgressShowDialog8 implements Runnable {
	final SignOutRunnable5 owner;
	
	@Override
	public void run() {
		owner.listener.library.signOutProgress.hide();
		if (((iKitabApp) owner.listener.library.getApplication())
				.isArabic())
			owner.listener.library
					.showDialog(8);
		else
			owner.listener.library
					.showDialog(25);
	}

	HideProgressShowDialog8(SignOutRunnable5 owner) {
		this.owner = owner;
	}
}
