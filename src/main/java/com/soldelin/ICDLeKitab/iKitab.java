/*
 * Startup activity that chooses a tablet or phone layout from the screen size class, seeds shared
 * application state, and then either opens the library for a saved user or wires up the sign-in
 * form. The form's buttons get listener objects that receive this activity. The user sees feedback
 * through the numbered dialogs built in onCreateDialog and through the package-visible
 * progressDialog. Each dialog is built in Arabic or English according to iKitabApp.isArabic(), and
 * only Arabic texts pass through LocalizedStrings.localize.
 */
package com.soldelin.ICDLeKitab;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.app.app.LocalizedStrings;

import java.io.File;
import java.lang.reflect.Field;

public class iKitab extends Activity {
	/**
	 * Set to this in onCreate and used as the Context for the progress dialog and for every
	 * AlertDialog.Builder.
	 */
	private Context context;
	/**
	 * Created in onCreate before the saved-user check, so onPause always finds it set;
	 * package-visible so that other classes in the package can show or hide it.
	 */
	ProgressDialog progressDialog;
	Activity activity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Configuration config = getResources().getConfiguration();
		// Falls back to 1 when the field cannot be read. Since 1 & 15 is the small size class, the
		// phone layout is used.
		int screenLayout = 1;
		try {
			// Read reflectively, so any lookup or access failure is caught and only logged.
			final Field screenLayoutField = config.getClass().getDeclaredField(
					"screenLayout");
			screenLayout = screenLayoutField.getInt(config);
			System.out.println("iKitab screenLayout " + screenLayout);
		} catch (final Exception neverMindTheScreenSize) {
			System.out.println("screenLayout not known");
		}
		// The low four bits hold the size class: 1 small, 2 normal, 3 large, 4 xlarge. For
		// example, 0x14 & 15 is 4, which picks the tablet layout.
		final int screenType = screenLayout & 15;
		System.out.println("iKitab screenType " + screenType);
		// Local copy of the xlarge size value, compared alongside
		// Configuration.SCREENLAYOUT_SIZE_LARGE.
		final int SCREENLAYOUT_SIZE_XLARGE = 0x00000004;
		if (screenType == Configuration.SCREENLAYOUT_SIZE_LARGE
				|| screenType == SCREENLAYOUT_SIZE_XLARGE) {
			// tablet view
			setContentView(R.layout.startup_page);
		} else {
			// smartphone view
			setContentView(R.layout.startup_page_normal);
		}

		// StrictMode exists from API 9 on. permitAll lets later code on this thread do disk and
		// network work without StrictMode violations.
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		context = this;
		activity = this;

		// The device MAC address string is stored as the last book id, and the selected book and
		// Arabic flag are fixed before anything reads them. The toString() call needs
		// getMacAddress() to return an object. Because setArabic(true) runs here, isArabic() is
		// true for the rest of this method.
		BusinessLogic businessLogic = new BusinessLogic(getBaseContext());
		String mMAC = businessLogic.getMacAddress().toString();

		((iKitabApp) getApplication()).setLastBookId(mMAC);
		((iKitabApp) getApplication()).setSelectedBook("yRh9n3HbWu5Oi");
		((iKitabApp) getApplication()).setArabic(true);
		final View view = findViewById(R.id.startup_rel);
		// Not cancelable, so back does not close it. The Arabic message is set first and is
		// replaced by the English one only when the Arabic flag is off.
		progressDialog = new ProgressDialog(context);
		progressDialog.setCancelable(false);
		progressDialog
				.setMessage(LocalizedStrings.localize(getString(R.string.signin_in_progress)));
		if (!((iKitabApp) getApplication()).isArabic()) {
			progressDialog
					.setMessage(LocalizedStrings.localize(getString(R.string.signin_in_progress_eng)));
		}
		// A saved user counts only when both e-mail and id are present: loadSavedUser returns null
		// without an e-mail and may return a pair whose id is null.
		NameValuePair user = ((iKitabApp) getApplication()).loadSavedUser();
		if (user != null && user.getValue() != null) {
			System.out.println("user != null");
			// finish() only marks the activity for closing, so the folder setup and library launch
			// below still run.
			finish();
			// Per-user folder under the app's files directory, named after the user id; mkdirs
			// also creates any missing parent folders.
			String path = getFilesDir().getAbsolutePath() + "/"
					+ user.getValue();
			File root = new File(path);
			if (!root.exists()) {
				root.mkdirs();
			}
			((iKitabApp) getApplication()).setCurrentUser(user);
			Intent progressIntent = new Intent(this, iKitabLibrary.class);
			startActivityForResult(progressIntent, 0);
		} else {
			// No usable saved user, so the sign-in form's prompt, hints and button labels are
			// filled in.
			TextView signinPromptTV = (TextView) findViewById(R.id.signinPromptTV);
			signinPromptTV.setText(LocalizedStrings
					.localize(getString(R.string.signin_prompt)));
			EditText emailET = (EditText) findViewById(R.id.emailET);
			emailET.setHint(LocalizedStrings.localize(getString(R.string.email_placeholder)));
			EditText passwordET = (EditText) findViewById(R.id.passwordET);
			passwordET.setHint(LocalizedStrings.localize(getString(R.string.password_placeholder)));
			final Button recoverBut = (Button) findViewById(R.id.recoverPassBut);
			// The recovery button is hidden but still labelled and given its listener, so making
			// it visible again is all it takes to use it.
			recoverBut.setVisibility(View.GONE);
			recoverBut.setText(LocalizedStrings
					.localize(getString(R.string.recoverPass)));
			if (!((iKitabApp) getApplication()).isArabic()) {
				recoverBut.setText(LocalizedStrings
						.localize(getString(R.string.recoverPass_eng)));
			}
			// Each listener receives this activity, the input fields it needs and the root layout
			// view.
			recoverBut
					.setOnClickListener(new EmptyMailCheckListener(this,
							emailET, view));
			Button signinBut = (Button) findViewById(R.id.signinBut);
			signinBut.setText(LocalizedStrings
					.localize(getString(R.string.signin)));
			if (!((iKitabApp) getApplication()).isArabic()) {
				signinBut.setText(LocalizedStrings
						.localize(getString(R.string.signin_eng)));
			}
			signinBut.setOnClickListener(new SignInClickListener2(this, emailET,
					passwordET, view));
			Button sampleBut = (Button) findViewById(R.id.sampleBut);
			// sampleBut is wired to LibraryButtonClickListener while sampleButAr gets
			// SampleButtonClickListener.
			sampleBut.setOnClickListener(new LibraryButtonClickListener(this,
					view));

			Button sampleButAr = (Button) findViewById(R.id.sampleButAr);
			sampleButAr.setOnClickListener(new SampleButtonClickListener(this,
					view));

		}

	}

	/**
	 * Builds the dialog for showDialog(id); the framework keeps the result per id, so a dialog
	 * built under one language setting stays in that language when shown again. Each known id gets
	 * a TextView message, a title and one negative button with its own listener. Arabic texts are
	 * localized and right-aligned, while English texts come straight from resources and are
	 * left-aligned in most cases. Ids 1 to 5 cover missing fields, invalid credentials, login
	 * limit reached, connection failure and a web service error.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		String negativeBut;
		DialogInterface.OnClickListener negativeClickListener;
		// Created before the switch so that the default case can return a dialog from the
		// untouched builder.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		TextView tv;
		switch (id) {
		case 1:
			System.out.println("inside DIALOG_MISSING_FIELDS");

			tv = new TextView(iKitab.this);
			if (!((iKitabApp) getApplication()).isArabic()) {
				tv.setText(getString(R.string.enter_fields_eng));
				tv.setGravity(Gravity.LEFT);
				builder.setTitle(getString(R.string.missing_fields_eng));
				builder.setView(tv);
				negativeBut = getString(R.string.OK_string_eng);
				// Each language branch uses its own listener class, so changing what OK does for a
				// dialog means editing both branches.
				negativeClickListener = new EmptyKitabDialogListenerOne(this);
			} else {
				tv.setText(LocalizedStrings
						.localize(getString(R.string.enter_fields)));
				tv.setGravity(Gravity.RIGHT);
				builder.setTitle(LocalizedStrings
						.localize(getString(R.string.missing_fields)));
				builder.setView(tv);
				negativeBut = LocalizedStrings.localize(getString(R.string.OK_string));
				negativeClickListener = new EmptyKitabDialogListenerTwo(this);
			}
			break;
		case 2:
			System.out.println("inside DIALOG_INVALID_CREDENTIALS");

			tv = new TextView(iKitab.this);
			if (((iKitabApp) getApplication()).isArabic()) {
				tv.setText(LocalizedStrings
						.localize(getString(R.string.verify_credentials)));
				tv.setGravity(Gravity.RIGHT);
				builder.setTitle(LocalizedStrings
						.localize(getString(R.string.login_fail)));
				builder.setView(tv);
				negativeBut = LocalizedStrings.localize(getString(R.string.OK_string));
				negativeClickListener = new EmptyKitabDialogListenerThree(this);
			} else {
				tv.setText(getString(R.string.verify_credentials_eng));
				tv.setGravity(Gravity.RIGHT);
				builder.setTitle(getString(R.string.login_fail_eng));
				builder.setView(tv);
				negativeBut = getString(R.string.OK_string_eng);
				negativeClickListener = new IKitabEmptyClickListener(this);
			}
			break;
		case 3:
			System.out.println("inside DIALOG_LOGIN_LIM_REACHED");

			tv = new TextView(iKitab.this);
			if (!((iKitabApp) getApplication()).isArabic()) {
				tv.setText(getString(R.string.login_limit_eng));
				tv.setGravity(Gravity.RIGHT);
				builder.setTitle(getString(R.string.login_fail_eng));
				builder.setView(tv);
				negativeBut = getString(R.string.OK_string_eng);
				negativeClickListener = new IKitabCancelClickListener(this);
			} else {
				tv.setText(LocalizedStrings
						.localize(getString(R.string.login_limit)));
				tv.setGravity(Gravity.RIGHT);
				builder.setTitle(LocalizedStrings
						.localize(getString(R.string.login_fail)));
				builder.setView(tv);
				negativeBut = LocalizedStrings.localize(getString(R.string.OK_string));
				negativeClickListener = new IKitabDialogIgnoreListener(this);
			}
			break;
		case 4:
			System.out.println("inside DIALOG_CONNECTION_FAILED");

			tv = new TextView(iKitab.this);
			if (((iKitabApp) getApplication()).isArabic()) {
				tv.setText(LocalizedStrings
						.localize(getString(R.string.check_conn)));
				tv.setGravity(Gravity.RIGHT);
				builder.setTitle(LocalizedStrings
						.localize(getString(R.string.conn_fail)));
				builder.setView(tv);
				negativeBut = LocalizedStrings.localize(getString(R.string.OK_string));
				negativeClickListener = new IKitabDialogCloseListener(this);
			} else {
				tv.setText(getString(R.string.check_conn_eng));
				tv.setGravity(Gravity.LEFT);
				builder.setTitle(getString(R.string.conn_fail_eng));
				builder.setView(tv);
				negativeBut = getString(R.string.OK_string_eng);
				negativeClickListener = new IKitabDialogSkipListener(this);
			}
			break;
		case 5:
			System.out.println("inside DIALOG_WS_ERROR");

			// Id 5 is the one ErrorDialogTask requests with showDialog(5).
			tv = new TextView(iKitab.this);
			if (((iKitabApp) getApplication()).isArabic()) {
				tv.setText(LocalizedStrings
						.localize(getString(R.string.signin_error_occured)));
				tv.setGravity(Gravity.RIGHT);
				builder.setTitle(LocalizedStrings
						.localize(getString(R.string.try_later)));
				builder.setView(tv);
				negativeBut = LocalizedStrings.localize(getString(R.string.OK_string));
				negativeClickListener = new IKitabDialogDismissListener(this);
			} else {
				tv.setText(getString(R.string.signin_error_occured_eng));
				tv.setGravity(Gravity.LEFT);
				builder.setTitle(getString(R.string.try_later_eng));
				builder.setView(tv);
				negativeBut = getString(R.string.OK_string_eng);
				negativeClickListener = new KitabDismissClickListener(this);
			}
			break;
		case 6: // e-mail already in use
			tv = new TextView(iKitab.this);
			if (((iKitabApp) getApplication()).isArabic()) {
				tv.setText(LocalizedStrings
						.localize(getString(R.string.used_mail)));
				tv.setGravity(Gravity.RIGHT);
				builder.setTitle(LocalizedStrings
						.localize(getString(R.string.already_used)));
				builder.setView(tv);
				negativeBut = LocalizedStrings.localize(getString(R.string.OK_string));
				negativeClickListener = new KitabDismissListener(this);
			} else {
				tv.setText(getString(R.string.used_mail_eng));
				tv.setGravity(Gravity.LEFT);
				builder.setTitle(getString(R.string.already_used_eng));
				builder.setView(tv);
				negativeBut = getString(R.string.OK_string_eng);
				negativeClickListener = new KitabCancelListener(this);
			}
			break;
		case 7: // app version expired
			tv = new TextView(iKitab.this);
			if (((iKitabApp) getApplication()).isArabic()) {
				tv.setText(LocalizedStrings
						.localize(getString(R.string.expired_version)));
				tv.setGravity(Gravity.RIGHT);
				builder.setTitle(LocalizedStrings
						.localize(getString(R.string.invalid_version)));
				builder.setView(tv);
				negativeBut = LocalizedStrings.localize(getString(R.string.OK_string));
				negativeClickListener = new KitabNeutralListener(this);
			} else {
				tv.setText(getString(R.string.expired_version_eng));
				tv.setGravity(Gravity.LEFT);
				builder.setTitle(getString(R.string.invalid_version_eng));
				builder.setView(tv);
				negativeBut = getString(R.string.OK_string_eng);
				negativeClickListener = new KitabOkListener(this);
			}
			break;
		case 8: // invalid e-mail
			tv = new TextView(iKitab.this);
			if (((iKitabApp) getApplication()).isArabic()) {
				tv.setText(LocalizedStrings
						.localize(getString(R.string.invalid_mail_text)));
				tv.setGravity(Gravity.RIGHT);
				builder.setTitle(LocalizedStrings
						.localize(getString(R.string.invalid_mail)));
				builder.setView(tv);
				negativeBut = LocalizedStrings.localize(getString(R.string.OK_string));
				negativeClickListener = new KitabCancelListener2(this);
			} else {
				tv.setText(getString(R.string.invalid_mail_text_eng));
				tv.setGravity(Gravity.LEFT);
				builder.setTitle(getString(R.string.invalid_mail_eng));
				builder.setView(tv);
				negativeBut = getString(R.string.OK_string_eng);
				negativeClickListener = new IKitabClickListener(this);
			}
			break;
		case 9: // recovery e-mail sent
			tv = new TextView(iKitab.this);
			if (((iKitabApp) getApplication()).isArabic()) {
				tv.setText(LocalizedStrings
						.localize(getString(R.string.sent_mail_text)));
				tv.setGravity(Gravity.RIGHT);
				builder.setTitle(LocalizedStrings
						.localize(getString(R.string.sent_mail)));
				builder.setView(tv);
				negativeBut = LocalizedStrings.localize(getString(R.string.OK_string));
				negativeClickListener = new IKitabDialogListener(this);
			} else {
				tv.setText(getString(R.string.sent_mail_text_eng));
				tv.setGravity(Gravity.LEFT);
				builder.setTitle(getString(R.string.sent_mail_eng));
				builder.setView(tv);
				negativeBut = getString(R.string.OK_string_eng);
				negativeClickListener = new KitabNeutralClickListener(this);
			}
			break;
		case 12: // inactive user
			tv = new TextView(iKitab.this);
			if (((iKitabApp) getApplication()).isArabic()) {
				tv.setText(LocalizedStrings
						.localize(getString(R.string.inactive_user)));
				tv.setGravity(Gravity.RIGHT);
				builder.setTitle(LocalizedStrings
						.localize(getString(R.string.inactive_user_title)));
				builder.setView(tv);
				negativeBut = LocalizedStrings.localize(getString(R.string.OK_string));
				negativeClickListener = new KitabNegativeClickListener(this);
			} else {
				tv.setText(getString(R.string.inactive_user_eng));
				tv.setGravity(Gravity.LEFT);
				builder.setTitle(getString(R.string.inactive_user_title_eng));
				builder.setView(tv);
				negativeBut = getString(R.string.OK_string_eng);
				negativeClickListener = new KitabPositiveClickListener(this);
			}
			break;
		case 13: // expired account
			tv = new TextView(iKitab.this);
			if (((iKitabApp) getApplication()).isArabic()) {
				tv.setText(LocalizedStrings
						.localize(getString(R.string.expired_account)));
				tv.setGravity(Gravity.RIGHT);
				builder.setTitle(LocalizedStrings
						.localize(getString(R.string.expired_account_title)));
				builder.setView(tv);
				negativeBut = LocalizedStrings.localize(getString(R.string.OK_string));
				negativeClickListener = new iKitabDismissListener(this);
			} else {
				tv.setText(getString(R.string.expired_account_eng));
				tv.setGravity(Gravity.LEFT);
				builder.setTitle(getString(R.string.expired_account_title_eng));
				builder.setView(tv);
				negativeBut = getString(R.string.OK_string_eng);
				negativeClickListener = new IKitabDialogDismissListener2(this);
			}
			break;
		case 14: // deactivated account
			tv = new TextView(iKitab.this);
			if (((iKitabApp) getApplication()).isArabic()) {
				tv.setText(LocalizedStrings
						.localize(getString(R.string.deactivated_account)));
				tv.setGravity(Gravity.RIGHT);
				builder.setTitle(LocalizedStrings
						.localize(getString(R.string.deactivated_account_title)));
				builder.setView(tv);
				negativeBut = LocalizedStrings.localize(getString(R.string.OK_string));
				negativeClickListener = new KitabDialogListener(this);
			} else {
				tv.setText(getString(R.string.deactivated_account_eng));
				tv.setGravity(Gravity.LEFT);
				builder.setTitle(getString(R.string.deactivated_account_title_eng));
				builder.setView(tv);
				negativeBut = getString(R.string.OK_string_eng);
				negativeClickListener = new KitabCancelListener3(this);
			}
			break;
		case 15: // contact the support team
			tv = new TextView(iKitab.this);
			if (((iKitabApp) getApplication()).isArabic()) {
				tv.setText(LocalizedStrings
						.localize(getString(R.string.contact_ICDL_team)));
				tv.setGravity(Gravity.RIGHT);
				builder.setTitle(LocalizedStrings
						.localize(getString(R.string.contact_ICDL_team_title)));
				builder.setView(tv);
				negativeBut = LocalizedStrings.localize(getString(R.string.OK_string));
				negativeClickListener = new EmptyDialogClickListener(this);
			} else {
				tv.setText(getString(R.string.contact_ICDL_team_eng));
				tv.setGravity(Gravity.LEFT);
				builder.setTitle(getString(R.string.contact_ICDL_team_title_eng));
				builder.setView(tv);
				negativeBut = getString(R.string.OK_string_eng);
				negativeClickListener = new DialogOkListener(this);
			}
			break;
		// Ids without a case, such as 10 and 11, get an empty dialog with no title, message or
		// button.
		default:
			return builder.create();
		}
		// Every case assigns both negativeBut and negativeClickListener before its break, which
		// the compiler requires because only default returns early.
		builder.setNegativeButton(negativeBut, negativeClickListener);
		return builder.create();
	}
	
	/**
	 * Runs whenever this activity leaves the foreground, including when iKitabLibrary is started,
	 * so the sign-in progress dialog does not stay open over the next screen.
	 */
	@Override
	public void onPause() {
		super.onPause();
		progressDialog.dismiss();
	}

}
