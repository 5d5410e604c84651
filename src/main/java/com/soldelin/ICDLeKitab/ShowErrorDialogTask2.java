/*
 * Hides the sign-out progress dialog and then shows a language-specific error dialog: id 8 for
 * Arabic, otherwise 25.
 */
package com.soldelin.ICDLeKitab;

class ShowErrorDialogTask2 implements Runnable {
	final SignOutTask2 host;
	ShowErrorDialogTask2(SignOutTask2 host) {
		this.host = host;
	}

	@Override
	public void run() {
		host.signOutListener.library.signOutProgress.hide();
		// The choice uses the application's isArabic flag, so the same outcome maps to a different
		// dialog id in each language.
		if(((iKitabApp)host.signOutListener.library.getApplication()).isArabic()) {
			host.signOutListener.library.showDialog(8);
		} else {
			host.signOutListener.library.showDialog(25);
		}
	}

}
