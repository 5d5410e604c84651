package com.soldelin.ICDLeKitab;

import android.app.Activity;

/**
 * The Class ShowDialogRunnable.
 */
class ShowDialogRunnable implements Runnable {

	/** The holder. */
	final ChangePasswordTask holder;

	/**
	 * Instantiates a new show dialog runnable.
	 *
	 * @param appController the app controller
	 */
	ShowDialogRunnable(ChangePasswordTask appController) {
		this.holder = appController;
	}

	/**
	 * Shows dialog 17 or dialog 34, depending on the application setting.
	 */
	@Override
	public void run() {
		Activity activity = holder.owner.library;
		// The cast requires the manifest to declare iKitabApp as the application class, otherwise
		// it throws ClassCastException.
		if (((iKitabApp) activity.getApplication()).isArabic())
			holder.owner.library.showDialog(17);
		else
			holder.owner.library.showDialog(34);
	}
}
