/*
 * On confirm, builds a sign-out request from the activity's username and the application's last
 * book id. It shows the progress dialog, then runs SignOutTask on a new thread to keep the network
 * call off the UI thread.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

import app.bookprogress.SignOutRequest;

class RestoreBooksConfirmListener implements DialogInterface.OnClickListener {
	final restoreBooksActivity activity;

	RestoreBooksConfirmListener(restoreBooksActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		String lastBook = ((iKitabApp) activity.getApplication())
				.getLastBookId();
		SignOutRequest request = new SignOutRequest(
				activity.username, lastBook);
		activity.signoutProgressDialog.show();
		new Thread(new SignOutTask(this, request)).start();
	}
}
