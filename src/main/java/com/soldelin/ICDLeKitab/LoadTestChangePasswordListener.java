/*
 * Runs four checks on loadBooksActivityTest in order, showing a fixed dialog at the first failure:
 * empty field 11, mismatch 12, same as old 14, shorter than six characters 13. Input that passes
 * builds a request for the current user and runs ChangePasswordRunnable2 on a new thread.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;
import android.widget.EditText;

import app.bookprogress.ChangePasswordRequest;

class LoadTestChangePasswordListener implements DialogInterface.OnClickListener {

	final loadBooksActivityTest activity;
	final EditText oldPasswordField, newPasswordField, confirmPasswordField;

	LoadTestChangePasswordListener(
			loadBooksActivityTest activity,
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
		final String confirmPassword = confirmPasswordField.getText().toString();
		
		// Only truly empty fields fail here; a field holding only whitespace passes.
		if (oldPassword.equalsIgnoreCase("") || newPassword.equalsIgnoreCase("") || confirmPassword.equalsIgnoreCase("")) {
			this.activity.showDialog(11);
			return;
		}

		// if new password does not match confirmpassword
		if (!newPassword.equals(confirmPassword)) {
			this.activity.showDialog(12);
			return;
		}
		
		// if the new password matches the old password
		if (newPassword.equals(oldPassword)) {
			this.activity.showDialog(14);
			return;
		}

		// if the password is less than 6 characters
		if (newPassword.length() < 6) {
			// Six characters is the minimum: "abcde" shows dialog 13, while "abcdef" goes on to
			// the request.
			this.activity.showDialog(13);
			return;
		}

		final ChangePasswordRequest task = new ChangePasswordRequest(userId,
				oldPassword, newPassword);
		
		// The thread is started without being stored, so nothing here waits for it or cancels it.
		new Thread(new ChangePasswordRunnable2(this, task)).start();
	}
}
