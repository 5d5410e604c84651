/*
 * Builds a SignOutRequest from the library's userId and the value of getLastBookId, shows the
 * sign-out progress dialog, then runs SignOutTask2 on a new thread. The dialog is shown before the
 * thread starts, so it is already up while the request runs.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

import app.bookprogress.SignOutRequest;

	class SignOutClickListener implements DialogInterface.OnClickListener {
		final iKitabLibrary library;
		SignOutClickListener (iKitabLibrary library) {
			this.library = library;
		}
		@Override
		public void onClick (DialogInterface dialog, int which) {
			String sessionId = ( (iKitabApp) library.getApplication ()).getLastBookId ();
			SignOutRequest request = new SignOutRequest (library.userId, sessionId);
			library.signOutProgress.show ();
			Thread backgroundThread = new Thread (new SignOutTask2 (this, request));
			backgroundThread.start ();
		}
	}
