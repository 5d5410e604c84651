/*
 * Runs a password change request off the UI thread and turns its outcome into a dialog runnable
 * posted to the library's root layout, so the dialog is shown on the UI thread. The response text
 * is matched case-insensitively against two localized strings, and any other text gets a third
 * runnable. Each of the four caught exception types posts a runnable of its own.
 */
package com.soldelin.ICDLeKitab;

import app.bookprogress.ChangePasswordRequest;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.net.UnknownHostException;

class ChangePasswordTaskRunnable implements Runnable {

	final LibraryChangePasswordClickListener outer;
	final ChangePasswordRequest task;

	ChangePasswordTaskRunnable(LibraryChangePasswordClickListener outer,
			ChangePasswordRequest task) {
		this.outer = outer;
		this.task = task;
	}

	@Override
	public void run() {
		try {
			task.updatePassword();
			String result = task.getResponse();
			if (result
					.equalsIgnoreCase(outer.library.getString(R.string.change_pw_success))) {
				outer.library.rootLayout.post(new ShowLocalizedDialog15Runnable(this));
			} else if (result
					.equalsIgnoreCase(outer.library.getString(R.string.invalid_pw))) {
				outer.library.rootLayout.post(new ShowLocalizedDialog17Runnable(this));
			} else {
				outer.library.rootLayout.post(new ShowLocalizedDialog16Runnable(this));
			}
		} catch (UnknownHostException unknownEx) {
			// UnknownHostException is a subclass of IOException, so this catch must stay ahead of
			// the IOException one or no-host failures would land there.
			outer.library.rootLayout.post(new ShowDialog9or26Task(this));
		} catch (SoapFault serverEx) {
			outer.library.rootLayout.post(new ShowDialog10or27Task(this));
		} catch (XmlPullParserException protocolEx) {
			outer.library.rootLayout.post(new ShowDialog10or27RetryTask(this));
		} catch (IOException ioEx) {
			outer.library.rootLayout.post(new ShowConditionalDialog9Runnable(this));
		}
	}
}
