package com.soldelin.ICDLeKitab;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.app.app.LocalizedStrings;
import app.bookprogress.OrderBooksRequest;

/**
 * The loading screen of the sample account: loadBooksActivity for the sample library, without the
 * account check, that opens the sample shelf (sampleBooksActivity) once the catalogue is stored.
 * Its dialogs, sign-out, password change and cover downloads go through its own listeners and tasks.
 */
public class loadBooksActivityTest extends loadBooksActivity
{
	// the sample library, the account sampleBooksActivity reads its books from
	static final String SAMPLE_LIBRARY_ID = "212716";

	Context context;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Set after super.onCreate. The catalogue order and sign-out read it later.
		userName = SAMPLE_LIBRARY_ID;
		context = this;
	}

	// The sample account has no user or device to check, so the catalogue is ordered at once.
	@Override
	public void refreshAccount()
	{
		// Posted to libraryLayout so that the load starts on the UI thread after the current work.
		libraryLayout.post(new InvokeLoadTask(this));
	}

	@Override
	public void orderBooks()
	{
		// Runs on a new thread, off the UI thread.
		new Thread(new LoadBooksTask(this, new OrderBooksRequest(userName))).start();
	}

	@Override
	void openLibrary()
	{
		libraryLayout.post(new OpenSampleBooksRunnable(this));
	}

	@Override
	void refreshBooks()
	{
		libraryLayout.post(new LoadBooksTestRefreshRunnable(this));
	}

	@Override
	Runnable coverFileTask(String bookURLwithsubURL, String filePath)
	{
		return new UpdateBookTask(this, bookURLwithsubURL, filePath);
	}

	// The same dialogs as loadBooksActivity, with this screen's listeners.
	@Override
	protected Dialog onCreateDialog(int id)
	{
		switch(id)
		{
			// Every notice has an OK button only. A text id of 0 means the notice has a title and
			// no body.
			case 1: return notice(R.string.conn_fail, R.string.conn_sync_fail, new LoadBooksTestDialogListener(this));
			case 2: return notice(R.string.sync_error, R.string.sync_error_trylater, new LoadBooksDismissListener2(this));
			case 6: return notice(R.string.singout_fail, R.string.try_later, new LoadBooksTestDismissListener(this));
			case 8: return notice(R.string.conn_fail, R.string.check_conn, new LoadBooksTestClickListener(this));
			case 9: return notice(R.string.conn_fail, R.string.check_conn, new LoadBooksTestDialogListener3(this));
			case 10: return notice(R.string.password_change_fail, R.string.passwor_change_trylater, new LoadBooksTestCancelListener3(this));
			case 11: return notice(R.string.missing_fields, R.string.enter_all_fields, new LoadBooksTestDialogClickListener(this));
			case 12: return notice(R.string.password_mismatch, 0, new LoadBooksTestCancelListener2(this));
			case 13: return notice(R.string.password_too_short, 0, new LoadBooksTestDialogListener2(this));
			case 14: return notice(R.string.password_choose_new, 0, new LoadBooksTestOkListener(this));
			case 15: return notice(R.string.password_change_success, 0, new LoadBooksTestNoOpListener(this));
			case 16: return notice(R.string.password_change_fail, R.string.passwor_change_trylater, new EmptyDownloadDialogListener(this));
			case 17: return notice(R.string.password_change_fail, R.string.verify_old_pw, new LoadBooksTestShowDialogListener(this));

			case 4:
			{
				TextView tv = new TextView(this);
				// Needs a current user in the app; getCurrentUser().getName() is read while the
				// dialog is built.
				tv.setText(LocalizedStrings.localize(getString(R.string.signed_in_as)) + "\n" + ((iKitabApp) getApplication()).getCurrentUser().getName());
				// Right gravity suits the right-to-left Arabic text.
				tv.setGravity(Gravity.RIGHT);

				AlertDialog.Builder builder = new AlertDialog.Builder(activityContext);
				builder.setTitle(LocalizedStrings.localize(getString(R.string.signout)));
				builder.setView(tv);
				builder.setNegativeButton(LocalizedStrings.localize(getString(R.string.Cancel_string)), new LoadBooksTestCancelListener(this));
				builder.setPositiveButton(LocalizedStrings.localize(getString(R.string.signout)), new ConfirmDownloadDialogListener(this, userName));
				return builder.create();
			}

			case 5:
			{
				// Inflated through hostActivity's inflater; the builder uses activityContext.
				View layout = hostActivity.getLayoutInflater().inflate(R.layout.change_password, null);
				EditText oldPW = (EditText) layout.findViewById(R.id.oldpw_ET);
				oldPW.setHint(LocalizedStrings.localize(getString(R.string.old_pw)));
				EditText newPW = (EditText) layout.findViewById(R.id.newpw_ET);
				newPW.setHint(LocalizedStrings.localize(getString(R.string.new_pw)));
				EditText newPW2 = (EditText) layout.findViewById(R.id.newpw_ET2);
				newPW2.setHint(LocalizedStrings.localize(getString(R.string.new_pw2)));

				AlertDialog.Builder builder = new AlertDialog.Builder(activityContext);
				builder.setTitle(LocalizedStrings.localize(getString(R.string.change_pw)));
				builder.setView(layout);
				builder.setNegativeButton(LocalizedStrings.localize(getString(R.string.Cancel_string)), new LoadTestCancelListener(this));
				builder.setNeutralButton(LocalizedStrings.localize(getString(R.string.submit)), new LoadTestChangePasswordListener(this, oldPW, newPW, newPW2));
				return builder.create();
			}
		}
		// dialog 7, the download progress, and unknown ids are built as loadBooksActivity builds them
		return super.onCreateDialog(id);
	}

	// A dialog with a title, an optional text and an OK button, as loadBooksActivity builds them.
	private Dialog notice(int title, int text, DialogInterface.OnClickListener okListener)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(activityContext);
		builder.setTitle(LocalizedStrings.localize(getString(title)));
		// 0 is the "no text" marker, so no view is set and the dialog shows only its title.
		if(text != 0)
		{
			TextView tv = new TextView(this);
			tv.setText(LocalizedStrings.localize(getString(text)));
			tv.setGravity(Gravity.RIGHT);
			builder.setView(tv);
		}
		builder.setNegativeButton(LocalizedStrings.localize(getString(R.string.OK_string)), okListener);
		return builder.create();
	}
}
