/*
 * When a login attempt ends, re-enables the sign-in button, hides the progress dialog and shows
 * dialog 4.
 */
package com.soldelin.ICDLeKitab;

class ShowDialogFourTask implements Runnable {
	final LoginTask owner;
	ShowDialogFourTask(LoginTask owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.button.setEnabled(true);
		owner.owner.activity.progressDialog.hide();
		// The button and progress dialog are reset before the dialog appears, so the screen can be
		// used again once it is closed.
		owner.owner.activity.showDialog(4);

	}

}
