/*
 * Hides the sign-out progress dialog and then shows the login dialog for the current language: id
 * 6 when Arabic is set, otherwise 23.
 */
package com.soldelin.ICDLeKitab;

class ShowLoginDialogRetryTask implements Runnable {
	final SignOutRunnable4 host;
	ShowLoginDialogRetryTask(SignOutRunnable4 host) {
		this.host = host;
	}

	@Override
	public void run() {
		host.owner.library.signOutProgress.hide();
		// The Arabic and other-language versions use separate dialog ids, so both must be changed
		// together.
		if(((iKitabApp)host.owner.library.getApplication()).isArabic()) {
			host.owner.library.showDialog(6);
		} else {
			host.owner.library.showDialog(23);
		}
	}

}
