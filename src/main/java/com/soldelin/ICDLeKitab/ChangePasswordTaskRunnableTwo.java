/*
 * Runs a password change request off the UI thread for the load-books screen and posts a dialog
 * runnable to its library layout, so the dialog is shown on the UI thread. The response is matched
 * case-insensitively against two localized strings, and any other text gets a third runnable. Each
 * caught failure type posts its own runnable and then prints its stack trace.
 */
package com.soldelin.ICDLeKitab;

import app.bookprogress.ChangePasswordRequest;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.net.UnknownHostException;

class ChangePasswordTaskRunnableTwo implements Runnable {

	final LoadBooksChangePasswordClickListener outer;
	final ChangePasswordRequest task;

	ChangePasswordTaskRunnableTwo(
			LoadBooksChangePasswordClickListener outer, ChangePasswordRequest task) {
		this.outer = outer;
		this.task = task;
	}

	@Override
	public void run() {
		try {
			task.updatePassword();
			String result = task.getResponse();
			if (result
					.equalsIgnoreCase(outer.activity.getString(R.string.change_pw_success))) {
					outer.activity.libraryLayout.post(new ShowDialog15Runnable2(this));
			} else if (result
					.equalsIgnoreCase(outer.activity.getString(R.string.invalid_pw))) {
				outer.activity.libraryLayout.post(new ShowDialog17Runnable2(this));
			} else {
				outer.activity.libraryLayout.post(new ShowDialog16Runnable2(this));
			}
		} catch (UnknownHostException unknownEx) {
			
			// This catch sits ahead of the IOException catch because UnknownHostException is a
			// subclass of IOException.
			outer.activity.libraryLayout.post(new ShowDialog9Task(this));
			unknownEx.printStackTrace();
		} catch (SoapFault serverEx) {
			
			outer.activity.libraryLayout.post(new ShowDialog10Task(this));
			serverEx.printStackTrace();
		} catch (XmlPullParserException protocolEx) {
			
			outer.activity.libraryLayout.post(new ShowDialog10Runnable2(this));
			protocolEx.printStackTrace();
		} catch (IOException ioEx) {
			
			// Other I/O failures post ShowDialog9Runnable2, which shows dialog 9.
			outer.activity.libraryLayout.post(new ShowDialog9Runnable2(this));
			ioEx.printStackTrace();
		}
	}

	
}
