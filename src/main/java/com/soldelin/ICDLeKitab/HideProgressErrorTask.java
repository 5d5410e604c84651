/*
 * Hides the library's sign-out progress dialog through the SignOutRunnable4 owner, then shows the
 * same pair of dialogs as HideDialogErrorTask: 6 when isArabic() is true, 23 otherwise.
 */
package com.soldelin.ICDLeKitab;

class HideProgressErrorTask implements Runnable {
	final SignOutRunnable4 hideTask;
	HideProgressErrorTask (SignOutRunnable4 hideTask) {
		this.hideTask = hideTask;
	}
	@Override
	public void run () {
		this.hideTask.owner.library.signOutProgress.hide ();
		if (((iKitabApp) this.hideTask.owner.library.getApplication ()).isArabic ()) this.hideTask.owner.library.showDialog (6);
		else this.hideTask.owner.library.showDialog (23);
	}
}
