/*
 * Hides the sign-out progress dialog and then shows the login dialog for the current language: id
 * 6 for Arabic, otherwise 23.
 */
package com.soldelin.ICDLeKitab;

class ShowLoginDialogTask implements Runnable {
	final SignOutTask2 host;
	ShowLoginDialogTask(SignOutTask2 host) {
		this.host = host;
	}

	@Override
	public void run() {
		host.signOutListener.library.signOutProgress.hide();
		// The progress dialog is hidden first, so it is not left showing behind the login dialog.
		if(((iKitabApp)host.signOutListener.library.getApplication()).isArabic()) {
			host.signOutListener.library.showDialog(6);
		} else {
			host.signOutListener.library.showDialog(23);
		}
	}

}
