/*
 * After a login attempt, re-enables the sign-in button, hides the progress dialog and shows dialog
 * 15.
 */
package com.soldelin.ICDLeKitab;

class ReaderEnableDialogTask implements Runnable {
	final LoginTask owner;
	ReaderEnableDialogTask(LoginTask owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.button.setEnabled(true);
		owner.owner.activity.progressDialog.hide();
		// The button is enabled first so the user can retry after closing the dialog.
		owner.owner.activity.showDialog(15);

	}

}
