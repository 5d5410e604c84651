/*
 * Through SignOutTask3's owner, hides the library's sign-out progress, then shows dialog 6 for
 * Arabic or dialog 23 otherwise.
 */
package com.soldelin.ICDLeKitab;

class HideProgressShowDialogSixVf implements Runnable {
	final SignOutTask3 owner;
	
	@Override
	public void run() {
		owner.owner.library.signOutProgress.hide();
		if (((iKitabApp) owner.owner.library.getApplication())
				.isArabic())
			owner.owner.library
					.showDialog(6);
		else
			owner.owner.library
					.showDialog(23);
	}

	HideProgressShowDialogSixVf(SignOutTask3 owner) {
		this.owner = owner;
	}
}
