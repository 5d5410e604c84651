/*
 * Checks the change-password dialog fields in a fixed order and, only when every check passes,
 * starts a background thread that sends the request. Each failed check shows one dialog, choosing
 * an Arabic or an English id from the app's language flag. Checking stops at the first failure, so
 * an empty field is reported before a mismatch, and a reused password is reported before a short
 * one.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;
import android.widget.EditText;

import app.bookprogress.ChangePasswordRequest;

class ChangePasswordClickListener2 implements DialogInterface.OnClickListener
{
	final restoreBooksActivity activity;
	final EditText currentPasswordField;
	final EditText newPasswordField;
	final EditText confirmPasswordField;
	
	ChangePasswordClickListener2(restoreBooksActivity outer, EditText current, EditText newPass, EditText conf)
	{
		activity = outer;
		currentPasswordField = current;
		newPasswordField = newPass;
		confirmPasswordField = conf;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id)
	{
		// The user name comes from the app's current-user holder, not from the dialog.
		String user = ((iKitabApp) activity.getApplication()).getCurrentUser().getValue();
		String currentPassword = currentPasswordField.getText().toString();
		String newPassword = newPasswordField.getText().toString();
		String confPassword = confirmPasswordField.getText().toString();
		
		if (currentPassword.equalsIgnoreCase("") || newPassword.equalsIgnoreCase("") || confPassword.equalsIgnoreCase(""))
		{
			if (((iKitabApp) activity.getApplication()).isArabic())
			{
				activity.showDialog(11);
			}
			else
			{
				activity.showDialog(28);
			}
		}
		else if (!newPassword.equals(confPassword))
		{
			if (((iKitabApp) activity.getApplication()).isArabic())
			{
				activity.showDialog(12);
			}
			else
			{
				activity.showDialog(29);
			}
		}
		else if (newPassword.equals(currentPassword))
		{
			if (((iKitabApp) activity.getApplication()).isArabic())
			{
				activity.showDialog(14);
			}
			else
			{
				activity.showDialog(31);
			}
		}
		else if (newPassword.length() < 6)
		{
			// For example, new and confirmation both "abc" are equal and differ from the current
			// password, but their length of 3 is under 6.
			if (((iKitabApp) activity.getApplication()).isArabic())
			{
				activity.showDialog(13);
			}
			else
			{
				activity.showDialog(30);
			}
		}
		else
		{
			ChangePasswordRequest request = new ChangePasswordRequest(user, currentPassword, newPassword);
			// The network call runs off the UI thread, and ChangePasswordRunnable3 posts its
			// outcome back through the activity's layout.
			new Thread(new ChangePasswordRunnable3(this, request)).start();
		}
	}
}
