/*
 * Builds the student account form. It picks a layout by screen size, sets hints on the name,
 * schoolET, password and confirmation fields, fills a year spinner from a resource array and wires
 * the create button to SignInClickListener with all of those views. onCreateDialog builds dialogs
 * 1 to 5 on demand for missing fields, invalid credentials, a reached login limit, a failed
 * connection and a service error, each with its own button listener. The progress dialog created
 * here is dismissed whenever the activity pauses.
 */
package com.soldelin.ICDLeKitab;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.lang.reflect.Field;

import app.app.app.LocalizedStrings;

public class studentInfoActivity extends Activity implements
		AdapterView.OnItemSelectedListener {
	/**
	 * Refers to this same activity; it is set in onCreate and used as the builder context in
	 * onCreateDialog.
	 */
	private Context context;
	/**
	 * Built in onCreate as non-cancelable, so the back key cannot close it; onPause dismisses it.
	 */
	ProgressDialog progressDialog;
	Activity activity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		int screenSize;
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or Android throws an exception.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Configuration config = getResources().getConfiguration();
		try {
			// screenLayout is read through reflection; if that fails, the screen counts as small
			// and the normal layout is chosen.
			Field field = config.getClass().getDeclaredField("screenLayout");
			// The mask keeps only the size bits, so a large screen yields SCREENLAYOUT_SIZE_LARGE
			// (3) and selects student_info.
			screenSize = (field.getInt(config) & Configuration.SCREENLAYOUT_SIZE_MASK);
		} catch (Exception e) {
			screenSize = Configuration.SCREENLAYOUT_SIZE_SMALL;
			System.out.println("error screenLayout");
		}
		// Large and extra-large screens share student_info; small, normal and undefined sizes fall
		// through to student_info_normal.
		switch (screenSize) {
		case Configuration.SCREENLAYOUT_SIZE_LARGE:
		case Configuration.SCREENLAYOUT_SIZE_XLARGE:
			// large screens
			setContentView(R.layout.student_info);
			break;
		default:
			// smaller screens
			setContentView(R.layout.student_info_normal);
		}

		context = this;
		activity = this;

		// The root form view is handed to the sign-in listener along with the fields.
		View viewToLoad = findViewById(R.id.student_info);
		progressDialog = new ProgressDialog(context);

		progressDialog.setCancelable(false);
		progressDialog.setMessage(LocalizedStrings.localize(getString(R.string.signin_in_progress)));

		EditText nameField = (EditText) findViewById(R.id.nameET);
		nameField.setHint(LocalizedStrings.localize(getString(R.string.fname_placeholder)));
		// This is the schoolET view, and it gets the last_placeholder hint.
		EditText passwordField2 = (EditText) findViewById(R.id.schoolET);
		passwordField2.setHint(LocalizedStrings.localize(getString(R.string.last_placeholder)));

		Spinner spinner = (Spinner) findViewById(R.id.year_spinner);
		// Create an ArrayAdapter using the string array and a default spinner
		// layout
		ArrayAdapter<CharSequence> adapter = ArrayAdapter
				.createFromResource(this, R.array.year_array,
						android.R.layout.simple_spinner_item);
		// Specify the layout to use when the list of choices appears
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// Apply the adapter to the spinner
		spinner.setAdapter(adapter);
		// The activity handles selections itself, and onItemSelected only prints the position and
		// id.
		spinner.setOnItemSelectedListener(this);

		EditText passwordField = (EditText) findViewById(R.id.passwordET);
		passwordField.setHint(LocalizedStrings.localize(getString(R.string.password_placeholder)));

		EditText confPasswordField = (EditText) findViewById(R.id.confirmPasswordET);
		confPasswordField.setHint(LocalizedStrings.localize(getString(R.string.conf_password_placeholder)));

		// The localized hints set above stay in Arabic mode; in any other mode the English
		// resource strings replace all four of them.
		if (!((iKitabApp) getApplication()).isArabic()) {
			nameField.setHint(getString(R.string.fname_placeholder_eng));
			passwordField2.setHint(getString(R.string.last_placeholder_eng));
			passwordField.setHint(getString(R.string.password_placeholder_eng));
			confPasswordField
					.setHint(getString(R.string.conf_password_placeholder_eng));
		}

		Button yourButton = (Button) this.findViewById(R.id.createAcctButton);
		// The button label uses only the localized sign-in string, with no English override.
		yourButton.setText(LocalizedStrings.localize(getString(R.string.signin)));
		// The listener receives the fields in this order: name, schoolET field, spinner, password,
		// confirmation, root view.
		yourButton.setOnClickListener(new SignInClickListener(this, nameField,
				passwordField2, spinner, passwordField, confPasswordField,
				viewToLoad));

	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// A new builder is made per id; an id outside 1 to 5 skips every case and yields an empty
		// dialog.
		final AlertDialog.Builder builder = new AlertDialog.Builder(context);
		switch (id) {

		case 1:
			System.out.println("inside DIALOG_MISSING_FIELDS");
			// Each message sits in a right-aligned TextView set as the dialog's view, rather than
			// as a plain message.
			final TextView message1 = new TextView(this);
			message1.setText(LocalizedStrings.localize(getString(R.string.enter_fields)));
			message1.setGravity(Gravity.RIGHT);
			builder.setTitle(LocalizedStrings.localize(getString(R.string.missing_fields)));
			builder.setView(message1);
			// The only button is a negative one with the localized OK label, and each dialog id
			// gets its own listener class.
			builder.setNegativeButton(LocalizedStrings
					.localize(getString(R.string.OK_string)),
					new StudentInfoDialogListener(this));
			break;

		case 2:
			System.out.println("inside DIALOG_INVALID_CREDENTIALS");
			final TextView message2 = new TextView(this);
			message2.setText(LocalizedStrings.localize(getString(R.string.verify_credentials)));
			message2.setGravity(Gravity.RIGHT);
			builder.setTitle(LocalizedStrings.localize(getString(R.string.login_fail)));
			builder.setView(message2);
			builder.setNegativeButton(LocalizedStrings
					.localize(getString(R.string.OK_string)),
					new StudentInfoClickListener(this));
			break;

		case 3:
			System.out.println("inside DIALOG_LOGIN_LIM_REACHED");
			final TextView message3 = new TextView(this);
			message3.setText(LocalizedStrings.localize(getString(R.string.login_limit)));
			message3.setGravity(Gravity.RIGHT);
			builder.setTitle(LocalizedStrings.localize(getString(R.string.login_fail)));
			builder.setView(message3);
			builder.setNegativeButton(LocalizedStrings
					.localize(getString(R.string.OK_string)),
					new StudentInfoDialogListener2(this));
			break;

		case 4:
			System.out.println("inside DIALOG_CONNECTION_FAILED");
			final TextView message4 = new TextView(this);
			message4.setText(LocalizedStrings.localize(getString(R.string.check_conn)));
			message4.setGravity(Gravity.RIGHT);
			builder.setTitle(LocalizedStrings.localize(getString(R.string.conn_fail)));
			builder.setView(message4);
			builder.setNegativeButton(LocalizedStrings
					.localize(getString(R.string.OK_string)),
					new StudentInfoCancelListener(this));
			break;

		case 5:
			System.out.println("inside DIALOG_WS_ERROR");
			final TextView message5 = new TextView(this);
			message5.setText(LocalizedStrings.localize(getString(R.string.signin_error_occured)));
			message5.setGravity(Gravity.RIGHT);
			builder.setTitle(LocalizedStrings.localize(getString(R.string.try_later)));
			builder.setView(message5);
			builder.setNegativeButton(LocalizedStrings
					.localize(getString(R.string.OK_string)),
					new StudentInfoDialogListener3(this));
			break;

		}
		return builder.create();
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Position and id are concatenated with no separator, so position 2 with id 2 prints
		// "selected item arg2 22", and print adds no newline.
		System.out.print("selected item arg2 " + position + id);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	@Override
	public void onPause() {
		super.onPause();
		// Dismissing on pause keeps the progress dialog from leaking its window when the activity
		// goes away while it is showing.
		progressDialog.dismiss();
	}

}
