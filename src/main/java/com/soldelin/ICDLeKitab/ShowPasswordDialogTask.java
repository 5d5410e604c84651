/*
 * Shows the dialog for the I/O error path of a password change, choosing id 9 when the app is set
 * to Arabic and 26 otherwise.
 */
package com.soldelin.ICDLeKitab;

class ShowPasswordDialogTask implements Runnable {
	final ChangePasswordResultTask owner;
	ShowPasswordDialogTask(ChangePasswordResultTask owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if(((iKitabApp)owner.owner.activity.getApplication()).isArabic()) {
			owner.owner.activity.showDialog(9);
		} else {
			owner.owner.activity.showDialog(26);
		}
	}

}
