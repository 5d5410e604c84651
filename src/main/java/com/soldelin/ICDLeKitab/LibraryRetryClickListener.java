/*
 * Retries sign-out from a dialog button. It builds a request from the library's user id and the
 * app's last book id, shows the progress dialog, then sends the request on a new thread through
 * SignOutRunnable5.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

import app.bookprogress.SignOutRequest;

class LibraryRetryClickListener implements DialogInterface.OnClickListener
{
	final iKitabLibrary library;
	
	LibraryRetryClickListener(iKitabLibrary outer)
	{
		library = outer;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id)
	{
		String bookId = ((iKitabApp) library.getApplication()).getLastBookId();
		SignOutRequest request = new SignOutRequest(library.userId, bookId);
		library.signOutProgress.show();
		new Thread(new SignOutRunnable5(this, request)).start();
	}
}
