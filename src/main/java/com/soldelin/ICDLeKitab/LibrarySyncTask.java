/*
 * Runs a library sync request on a worker thread and chooses the next UI step from the server's
 * reply. Each outcome is posted to rootLayout, so dialogs and sign-out run on the UI thread.
 */
package com.soldelin.ICDLeKitab;

import java.io.IOException;
import java.net.UnknownHostException;

import app.bookprogress.ChangePasswordRequest2;

class LibrarySyncTask implements Runnable {
	final iKitabLibrary library;
	final ChangePasswordRequest2 request;
	LibrarySyncTask(iKitabLibrary library, ChangePasswordRequest2 request) {
		this.library = library;
		this.request = request;
	}

	@Override
	public void run() {
		try {
			// sync must complete before getResponse is read.
			request.sync();
			String result = request.getResponse();

			// Replies are checked in order against four localized strings, ignoring case. A reply
			// that matches none of them posts nothing, so the screen shows no change.
			if (result.equalsIgnoreCase(library.getString(R.string.sync_no_user))) {
				System.out.println("sync_no_user");
				library.rootLayout.post(new ShowBookActivityDialogTask(this));
			} else if (result.equalsIgnoreCase(library.getString(R.string.sign_out))) {
				System.out.println("signout");
				library.rootLayout.post(new SignOutStartRunnable(this));
			} else if (result.equalsIgnoreCase(library.getString(R.string.sync_not_allowed))) {
				System.out.println("sync_not_allowed");
				library.rootLayout.post(new ShowSignOutDialogRunnable(this));
			} else if (result.equalsIgnoreCase(library.getString(R.string.sync_allowed))) {
				System.out.println("sync_allowed");
				// Only the allowed case goes on to order books, on the UI thread.
				library.rootLayout.post(new Runnable() {
					public void run() {
						library.orderBooks();
					}
				});
			}
		} catch(UnknownHostException uhe) {
			// Host lookup failure is handled before the general IOException catch, since it is a
			// subclass of it.
			library.rootLayout.post(new ShowDialogForLibraryTask(this));
		} catch(org.ksoap2.SoapFault sf) {
			System.out.println("SoapFault");
			library.rootLayout.post(new ShowDialogTwoTask(this));
		} catch(org.xmlpull.v1.XmlPullParserException pe) {
			System.out.println("XmlPullParserException");
			library.rootLayout.post(new ShowDownloadDialogTask(this));
		} catch(IOException io) {
			// Any I/O error not caught by the more specific cases above ends up here.
			library.rootLayout.post(new ShowDialogTask1(this));
		}

	}
}
