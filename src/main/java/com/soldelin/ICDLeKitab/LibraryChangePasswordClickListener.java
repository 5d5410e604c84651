/*
 * Checks the three password fields from the change-password dialog in a fixed order. On the first
 * failure it shows a dialog whose id depends on the app language, then stops. Only input that
 * passes every check is sent, through ChangePasswordTaskRunnable on a new thread, so the network
 * call stays off the UI thread.
 */
package com.soldelin.ICDLeKitab;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;

import app.bookprogress.ChangePasswordRequest;

class LibraryChangePasswordClickListener implements
		DialogInterface.OnClickListener {

	final iKitabLibrary library;
	final EditText oldPasswordField, newPasswordField, confirmPasswordField;

	LibraryChangePasswordClickListener(
			iKitabLibrary library,
			EditText oldPasswordField,
			EditText newPasswordField,
			EditText confirmPasswordField) {
		this.library = library;
		this.oldPasswordField = oldPasswordField;
		this.newPasswordField = newPasswordField;
		this.confirmPasswordField = confirmPasswordField;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		((iKitabApp) this.library.getApplication())
				.getCurrentUser().getValue();

		final String oldPassword = oldPasswordField.getText().toString();
		final String newPassword = newPasswordField.getText().toString();
		final String confirmPassword = confirmPasswordField.getText()
				.toString();
		
		// equalsIgnoreCase("") is true only for an empty string, so a field holding only spaces
		// passes this check.
		if (oldPassword.equalsIgnoreCase("") || newPassword.equalsIgnoreCase("") || confirmPassword.equalsIgnoreCase("")) {
			// An empty field shows dialog 11 in Arabic and 28 otherwise; the later checks use the
			// pairs 12/29, 14/31 and 13/30.
			final Activity activity;
			final int dialogId;
			if (((iKitabApp) this.library.getApplication())
					.isArabic()) {
				activity = this.library;
				dialogId = 11;
			} else {
				activity = this.library;
				dialogId = 28;
			}
			activity.showDialog(dialogId);
			return;
		}

		// check if new password matches confirm password
		if (!newPassword.equals(confirmPassword)) {
			final Activity activity;
			final int dialogId;
			if (((iKitabApp) this.library.getApplication())
					.isArabic()) {
				activity = this.library;
				dialogId = 12;
			} else {
				activity = this.library;
				dialogId = 29;
			}
			activity.showDialog(dialogId);
			return;
		}

		// check if the new password matches the old password
		if (newPassword.equals(oldPassword)) {
			// The comparison is case-sensitive, so a new password that differs from the old one
			// only in letter case counts as new.
			final Activity activity;
			final int dialogId;
			if (((iKitabApp) this.library.getApplication())
					.isArabic()) {
				activity = this.library;
				dialogId = 14;
			} else {
				activity = this.library;
				dialogId = 31;
			}
			activity.showDialog(dialogId);
			return;
		}

		// check if the password is less than 6 characters
		if (newPassword.length() < 6) {
			// The first failure wins: with old "secret1" and new and confirm both "abc", the first
			// three checks pass and length 3 shows dialog 13 or 30.
			final Activity activity;
			final int dialogId;
			if (((iKitabApp) this.library.getApplication())
					.isArabic()) {
				activity = this.library;
				dialogId = 13;
			} else {
				activity = this.library;
				dialogId = 30;
			}
			activity.showDialog(dialogId);
			return;
		}

		ChangePasswordRequest task = new ChangePasswordRequest(this.library.userId,
				oldPassword, newPassword);
		Thread t = new Thread(new ChangePasswordTaskRunnable(this, task));
		t.start();
	}
}
