/*
 * Runnable that re-enables the LoginTask's button, hides the shared progress dialog and requests
 * dialog 5 when run.
 */
package com.soldelin.ICDLeKitab;

class ErrorDialogTask implements Runnable {
	final LoginTask holder;

	ErrorDialogTask(final LoginTask holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		holder.button.setEnabled(true);
		holder.owner.activity.progressDialog.hide();
		// 5: sign-in web service error dialog
		holder.owner.activity.showDialog(5);
	}

}
