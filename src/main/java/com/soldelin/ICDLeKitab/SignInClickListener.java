/*
 * Collects the student sign-in form and decides whether to start a sign-in request. When every
 * field is filled and the network is up, it disables the button, shows progress and starts a
 * SyncTask thread with a SoapClient built from the form and the saved user's value. Otherwise it
 * shows dialog 4 when there is no network, or dialog 1 when a field is missing.
 */
package com.soldelin.ICDLeKitab;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import app.bookprogress.SoapClient;

class SignInClickListener implements View.OnClickListener {
	final EditText nameField;
	final EditText passwordField;
	final Spinner yearSpinner;
	final EditText emailField;
	final EditText phoneField;
	final View view;
	final studentInfoActivity activity;
	
	SignInClickListener(studentInfoActivity activity, EditText nameField, EditText passwordField, Spinner yearSpinner, EditText emailField, EditText phoneField, View view) {
		this.activity = activity;
		this.nameField = nameField;
		this.passwordField = passwordField;
		this.yearSpinner = yearSpinner;
		this.emailField = emailField;
		this.phoneField = phoneField;
		this.view = view;
	}
	
	@Override
	public void onClick(View v) {
		Button button = (Button) v;
		System.out.println("signin clicked");
		String username = nameField.getText().toString();
		String password = passwordField.getText().toString();
		// Only a birth year is picked, so the date of birth is always January 1 of that year. For
		// example, choosing 1998 gives "01-01-1998".
		String dob = "01-01-"+(String) yearSpinner.getSelectedItem();
		String email = emailField.getText().toString();
		String phone = phoneField.getText().toString();
		
		// dob always starts with "01-01-", so its check never fails, and the other four fields
		// decide whether the form counts as complete.
		if(!username.equalsIgnoreCase("") && !password.equalsIgnoreCase("") && 
				!dob.equalsIgnoreCase("") && !email.equalsIgnoreCase("") && 
				!phone.equalsIgnoreCase("")) {
			
			if(((iKitabApp)activity.getApplication()).isNetworkAvailable()) {
				// The button is disabled before the thread starts so repeated taps cannot launch a
				// second request while one is running.
				button.setEnabled(false);
				activity.progressDialog.show();
				// The value of the saved user pair is passed to SoapClient as bookXML, and the
				// name part is not used here.
				NameValuePair nvp = ((iKitabApp)activity.getApplication()).loadSavedUser();
				String bookXML = nvp.getValue();
				
				SoapClient sc = new SoapClient(username, password, dob, email, bookXML);
				// The request runs on a new thread, and the button is passed along so the task can
				// re-enable it when the request finishes.
				Thread thread = new Thread(new SyncTask(this, sc, button));
				thread.start();

			} else {
				activity.showDialog(4);
			}
		} else {
			// Dialog 1 covers any empty field; it is shown before the network is checked.
			activity.showDialog(1);
		}

	}
	
}
