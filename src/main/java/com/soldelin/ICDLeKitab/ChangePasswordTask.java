/*
 * Runs on a worker thread. It calls updatePassword and then compares the server's response text,
 * ignoring case, with the localized success and invalid-password strings. For each outcome it
 * posts a different runnable to the library's root layout so that the dialog opens on the UI
 * thread. Any other reply, as well as host, SOAP, parsing and I/O failures, gets its own runnable.
 */
package com.soldelin.ICDLeKitab;

import app.bookprogress.ChangePasswordRequest;
import org.xmlpull.v1.XmlPullParserException;
import org.ksoap2.SoapFault;

import java.io.IOException;
import java.net.UnknownHostException;

class ChangePasswordTask implements Runnable {
	final ChangePasswordDialogListener owner;
	final ChangePasswordRequest request;

	ChangePasswordTask(ChangePasswordDialogListener changepassworddialoglistener,
			ChangePasswordRequest request) {
		owner = changepassworddialoglistener;
		this.request = request;
	}

	public void run() {
		try {
			request.updatePassword();
			String response = this.request.getResponse();
			// The server reply must match the string resource text, apart from case, for this
			// branch to be taken.
			if (response.equalsIgnoreCase(owner.library.getString(R.string.change_pw_success))) {
				owner.library.rootLayout
						.post(new ShowAlternateDialogTask(this));
			}
			else if (response.equalsIgnoreCase(owner.library.getString(R.string.invalid_pw))) {
					owner.library.rootLayout.post(new ShowDialogRunnable(this));
			} else {
				owner.library.rootLayout.post(new ShowDialogRunnableTwo(this));
			}
		} catch (UnknownHostException exception) {
			owner.library.rootLayout.post(new ShowDialogRunnableFour(this));
		} catch (SoapFault exception) {
			owner.library.rootLayout.post(new ShowDialogRunnableFive(this));
		} catch (XmlPullParserException exception) {
			owner.library.rootLayout
					.post(new ShowLocalizedDialog10Runnable(this));
		} catch (IOException exception) {
			owner.library.rootLayout
					.post(new ShowLocalizedDialog9Runnable(this));
		}
	}
}
