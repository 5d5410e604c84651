package com.soldelin.ICDLeKitab;

/**
 * The Class HideDialogRunnable2.
 */
class HideDialogRunnable2 implements Runnable {

	/** The holder. */
	final DialogController holder;

	/**
	 * Instantiates a new hide dialog runnable2.
	 *
	 * @param dialogController the dialog controller
	 */
	HideDialogRunnable2(DialogController dialogController) {
		this.holder = dialogController;
	}

	/**
	 * Hides the progress dialog and shows dialog 6.
	 */
	@Override
	public void run() {
		holder.parent.activity.progressDialog.hide();
		holder.parent.activity.showDialog(6);
	}
}
