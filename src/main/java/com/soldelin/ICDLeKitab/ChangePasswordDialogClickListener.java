/*
 * Validates the three password fields of a change-password dialog and sends the request through
 * ChangePasswordTask2 only when every check passes. Each failed check shows one of a pair of
 * dialog ids, chosen by the app's isArabic flag.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;
import android.widget.EditText;

import app.bookprogress.ChangePasswordRequest;

	class ChangePasswordDialogClickListener implements DialogInterface.OnClickListener {
		final iKitabSampleLibrary library;
		final EditText oldPasswordField, newPasswordField, confirmPasswordField;

		ChangePasswordDialogClickListener(iKitabSampleLibrary library,
				EditText oldPasswordField, EditText newPasswordField,
				EditText confirmPasswordField) {
			this.library = library;
			this.oldPasswordField = oldPasswordField;
			this.newPasswordField = newPasswordField;
			this.confirmPasswordField = confirmPasswordField;
		}

		@Override
		public void onClick(DialogInterface dialog, int whichButton) {
			((iKitabApp) library.getApplication()).getCurrentUser().getName();
			String oldPassword = oldPasswordField.getText().toString();
			String newPassword = newPasswordField.getText().toString();
			String confirmPassword = confirmPasswordField.getText()
					.toString();
			// Checks run in a fixed order and only the first failure is shown: empty field,
			// mismatch with the confirmation, unchanged password, then length under six. For
			// example, old "abc123" with new and confirm "abc12" passes the first three checks and
			// stops at length 5, giving dialog 13 or 30.
			if (oldPassword.equalsIgnoreCase("")
					|| newPassword.equalsIgnoreCase("")
					|| confirmPassword.equalsIgnoreCase("")) {
				if (((iKitabApp) library.getApplication())
						.isArabic()) {
					library.showDialog(11);
				} else {
					library.showDialog(28);
				}
			} else if (!newPassword.equals(confirmPassword)) {
				if (((iKitabApp) library.getApplication())
						.isArabic()) {
					library.showDialog(12);
				} else {
					library.showDialog(29);
				}
			} else if (newPassword.equals(oldPassword)) {
				if (((iKitabApp) library.getApplication())
						.isArabic()) {
					library.showDialog(14);
				} else {
					library.showDialog(31);
				}
			} else if (newPassword.length() < 6) {
				if (((iKitabApp) library.getApplication())
						.isArabic()) {
					library.showDialog(13);
				} else {
					library.showDialog(30);
				}
			} else {
				// The request runs on a new thread because Android calls this dialog callback on
				// the UI thread.
				ChangePasswordRequest request = new ChangePasswordRequest(
						library.userId, oldPassword,
						newPassword);
				new Thread(new ChangePasswordTask2(this, request)).start();
			}
			return;
		}
	}
