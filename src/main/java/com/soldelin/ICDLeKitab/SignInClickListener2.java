/*
 * Handles the sign-in button. An empty name or password shows dialog 1, and no network shows
 * dialog 4. Otherwise it disables the button, shows progress and runs LoginTask on a new thread
 * with a LoginClient built from the credentials and the app's last book id.
 */
package com.soldelin.ICDLeKitab;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.bookprogress.LoginClient;

class SignInClickListener2 implements View.OnClickListener
{
	final iKitab activity;
	final EditText nameField;
	final EditText passwordField;
	final View container;
	
	SignInClickListener2(iKitab outer, EditText name, EditText password, View view)
	{
		activity = outer;
		nameField = name;
		passwordField = password;
		container = view;
	}
	
    @Override
    public void onClick(View v)
    {
		View viewToLoad = v;
		// The clicked view must be a Button; any other view type throws a ClassCastException here.
		Button button = (Button) viewToLoad;
		System.out.println("signin clicked");
		String userName = nameField.getText().toString();
		String password = passwordField.getText().toString();
		if (userName.equalsIgnoreCase("") || password.equalsIgnoreCase(""))
		{
			activity.showDialog(1);
		}
		else if (((iKitabApp) activity.getApplication()).isNetworkAvailable())
        {
			// The button goes to LoginTask with the user name, so the task can deal with it after
			// the attempt.
			button.setEnabled(false);
			activity.progressDialog.show();
			String bookID = ((iKitabApp) activity.getApplication()).getLastBookId();
			LoginClient req = new LoginClient(userName,password,bookID);
			new Thread(new LoginTask(this,req,userName,button)).start();
        }
		else
		{
			activity.showDialog(4);
		}
    }
}
