/*
 * Hides the sign-out progress dialog of the library reached through the SignOutRunnable4 owner,
 * then shows dialog 8 when isArabic() is true and dialog 25 otherwise.
 */
package com.soldelin.ICDLeKitab;

class HideDialogRetryTask implements Runnable {
	final SignOutRunnable4 hideTask;
	HideDialogRetryTask (SignOutRunnable4 hideTask) {
		this.hideTask = hideTask;
	}
	@Override
	public void run () {
		this.hideTask.owner.library.signOutProgress.hide ();
		if (((iKitabApp) this.hideTask.owner.library.getApplication ()).isArabic ()) this.hideTask.owner.library.showDialog (8);
		else this.hideTask.owner.library.showDialog (25);
	}
}
