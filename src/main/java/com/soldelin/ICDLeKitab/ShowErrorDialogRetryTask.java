/*
 * Hides the sign-out progress dialog and then shows an error dialog in the app's current language:
 * id 8 when Arabic is set, otherwise 25.
 */
package com.soldelin.ICDLeKitab;

class ShowErrorDialogRetryTask implements Runnable {
	final SignOutRunnable4 owner;
	ShowErrorDialogRetryTask(SignOutRunnable4 owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.owner.library.signOutProgress.hide();
		// The language flag comes from the application object, so each language has its own dialog
		// id.
		if(((iKitabApp)owner.owner.library.getApplication()).isArabic()) {
			owner.owner.library.showDialog(8);
		} else {
			owner.owner.library.showDialog(25);
		}
	}

}
