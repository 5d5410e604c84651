/*
 * Checks the change-password fields on the load-books screen in a fixed order and stops at the
 * first failure with a fixed dialog id, with no language switch. Input that passes is sent with
 * the current user's id to ChangePasswordTaskRunnableTwo on a new thread.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;
import android.widget.EditText;

import app.bookprogress.ChangePasswordRequest;

class LoadBooksChangePasswordClickListener implements
		DialogInterface.OnClickListener {

	final loadBooksActivity activity;
	final EditText oldPasswordField, newPasswordField, confirmPasswordField;

	LoadBooksChangePasswordClickListener(
			loadBooksActivity activity,
			EditText oldPasswordField,
			EditText newPasswordField,
			EditText confirmPasswordField) {
		this.activity = activity;
		this.oldPasswordField = oldPasswordField;
		this.newPasswordField = newPasswordField;
		this.confirmPasswordField = confirmPasswordField;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		final String userId = ((iKitabApp) this.activity.getApplication())
				.getCurrentUser().getValue();

		final String oldPassword = oldPasswordField.getText().toString();
		final String newPassword = newPasswordField.getText().toString();
		final String confirmPassword = confirmPasswordField.getText()
				.toString();
		
		// Any empty field shows dialog 11; a field holding only spaces is not empty and passes.
		if (oldPassword.equalsIgnoreCase("") || newPassword.equalsIgnoreCase("") || confirmPassword.equalsIgnoreCase("")) {
			this.activity.showDialog(11);
			return;
		}

		// check if new password matches confirm password
		if (!newPassword.equals(confirmPassword)) {
			this.activity.showDialog(12);
			return;
		}

		// check if the new password matches the old password
		if (newPassword.equals(oldPassword)) {
			// An exact, case-sensitive match with the old password shows dialog 14.
			this.activity.showDialog(14);
			return;
		}

		// check if the password is less than 6 characters
		if (newPassword.length() < 6) {
			// Length is checked last: new and confirm "abc" with a different old value reach this
			// point and show dialog 13.
			this.activity.showDialog(13);
			return;
		}

		ChangePasswordRequest task = new ChangePasswordRequest(userId,
				oldPassword, newPassword);
		Thread t = new Thread(new ChangePasswordTaskRunnableTwo(this, task));
		t.start();
	}
}
