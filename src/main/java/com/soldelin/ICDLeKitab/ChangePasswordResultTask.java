/*
 * Runs a password-change request off the UI thread and turns its outcome into exactly one dialog
 * task posted to the activity's libraryLayout. The response string is matched against localized
 * resource strings, and each network or parse failure type gets its own task.
 */
package com.soldelin.ICDLeKitab;

import java.io.IOException;
import java.net.UnknownHostException;

import app.bookprogress.ChangePasswordRequest;

class ChangePasswordResultTask implements Runnable {
	final ChangePasswordClickListener owner;
	final ChangePasswordRequest result;
	ChangePasswordResultTask(ChangePasswordClickListener owner, ChangePasswordRequest result) {
		this.owner = owner;
		this.result = result;
	}

	@Override
	public void run() {
		try {
			// updatePassword must finish before getResponse is read, because the response comes
			// from that call.
			result.updatePassword();
			String theResult = result.getResponse();

			// The comparison ignores case, so the server text only has to match the success
			// resource up to letter case; any response matching neither resource falls to
			// ShowDialogSixteenTask.
			if (theResult.equalsIgnoreCase(owner.activity.getString(R.string.change_pw_success))) {

				owner.activity.libraryLayout.post(new ShowOrderDialogRunnable(this));

			} else if(theResult.equalsIgnoreCase(owner.activity.getString(R.string.invalid_pw))) {

				owner.activity.libraryLayout.post(new ShowOfflineDialogTask(this));
			} else {

				owner.activity.libraryLayout.post(new ShowDialogSixteenTask(this));
			}
		} catch(UnknownHostException uhe) {
			// UnknownHostException is a subclass of IOException, so it must be caught here before
			// the general IOException case.
			owner.activity.libraryLayout.post(new ShowDialogTask(this));
		} catch(org.ksoap2.SoapFault sf) {
			owner.activity.libraryLayout.post(new ShowDialogTask2(this));
		} catch(org.xmlpull.v1.XmlPullParserException pe) {
			owner.activity.libraryLayout.post(new ShowDialogTask3(this));
		} catch(IOException io) {

			// This catch comes last, so the more specific catches above take precedence and only
			// the remaining I/O errors reach ShowPasswordDialogTask.
			owner.activity.libraryLayout.post(new ShowPasswordDialogTask(this));
		}

	}

}
