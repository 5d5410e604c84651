/*
 * Checks the new user name and password typed into a change-password dialog, and only when every
 * check passes sends a ChangePasswordRequest on a background thread. Each failed check shows one
 * dialog, chosen by whether isArabic() is true.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;
import android.widget.EditText;

import app.bookprogress.ChangePasswordRequest;

	class ChangePasswordClickListener implements DialogInterface.OnClickListener {
		final EditText nameInput;
		final EditText passwordInput, confirmInput;
		final restoreBooksActivity activity;
		ChangePasswordClickListener (restoreBooksActivity activityParam, EditText nameInputParam,
				 EditText passwordInputParam, EditText confirmInputParam) {
			activity = activityParam;
			nameInput = nameInputParam;
			passwordInput = passwordInputParam;
			confirmInput = confirmInputParam;
		}
		@Override
		public void onClick (DialogInterface dialog, int which) {

			( (iKitabApp) activity.getApplication ()).getCurrentUser ().getName ();
			String newEncodeUserName=nameInput.getText().toString();

			String newPassword = passwordInput.getText ().toString ();
			String confirmNewPassword = confirmInput.getText ().toString ();

			// Checks run in this order and stop at the first failure: an empty field, then a
			// mismatch, then a password equal to the name, then a length under 6. So password
			// 12345 with confirmation 12346 reports the mismatch, not the length.
			if (newEncodeUserName.equalsIgnoreCase ("") || newPassword.equalsIgnoreCase ("") || confirmNewPassword.equalsIgnoreCase ("")) {
				if (( (iKitabApp) activity.getApplication ()).isArabic ()) activity.showDialog (11);
				else activity.showDialog (28);
			} else if (!newPassword.equals (confirmNewPassword)) {
				if (( (iKitabApp) activity.getApplication ()).isArabic ()) activity.showDialog (12);
				else activity.showDialog (29);
			} else if (newPassword.equals (newEncodeUserName)) {
				if (( (iKitabApp) activity.getApplication ()).isArabic ()) activity.showDialog (14);
				else activity.showDialog (31);

			} else if (newPassword.length () < 6) {
				if (( (iKitabApp) activity.getApplication ()).isArabic ()) activity.showDialog (13);
				else activity.showDialog (30);
			} else {
				// Pairs the activity's current username with the new name and password; starting a
				// new thread lets the dialog callback return without waiting for
				// ChangePasswordResultTask.
				ChangePasswordRequest request = new ChangePasswordRequest (activity.username, newEncodeUserName, newPassword);
				Thread backgroundThread = new Thread (new ChangePasswordResultTask (this, request));
				backgroundThread.start ();
			}

		}
	}
