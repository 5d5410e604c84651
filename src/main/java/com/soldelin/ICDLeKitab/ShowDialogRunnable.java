package com.soldelin.ICDLeKitab;

import android.app.Activity;

/**
 * The Class ShowDialogRunnable.
 */
class ShowDialogRunnable implements Runnable {

	/** The holder. */
	final AppController holder;

	/**
	 * Instantiates a new show dialog runnable.
	 *
	 * @param appController the app controller
	 */
	ShowDialogRunnable(AppController appController) {
		this.holder = appController;
	}

	/**
	 * Shows dialog 17 or dialog 34, depending on the application setting.
	 */
	@Override
	public void run() {
		Activity activity = holder.parent.activity;
		if (((iKitabApp) activity.getApplication()).isArabic())
			holder.parent.activity.showDialog(17);
		else
			holder.parent.activity.showDialog(34);
	}
}
