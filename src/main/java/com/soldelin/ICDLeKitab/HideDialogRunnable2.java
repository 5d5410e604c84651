package com.soldelin.ICDLeKitab;

/**
 * The Class HideDialogRunnable2.
 */
class HideDialogRunnable2 implements Runnable {

	/** The holder. */
	final SignOutRunnable holder;

	/**
	 * Instantiates a new hide dialog runnable2.
	 *
	 * @param dialogController the dialog controller
	 */
	HideDialogRunnable2(SignOutRunnable dialogController) {
		this.holder = dialogController;
	}

	/**
	 * Hides the progress dialog and shows dialog 6.
	 */
	@Override
	public void run() {
		// Reaches the activity through the SignOutRunnable's owner; hide() keeps the dialog
		// instance rather than dismissing it.
		holder.owner.activity.signoutProgressDialog.hide();
		holder.owner.activity.showDialog(6);
	}
}
