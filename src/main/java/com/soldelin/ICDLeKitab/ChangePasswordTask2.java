/*
 * Sends a ChangePasswordRequest off the UI thread and turns its result into a UI action posted on
 * the library's root layout. The reply is compared case-insensitively with the success and
 * invalid-password string resources, and any other text takes a generic path. Each network or
 * parsing exception posts its own runnable.
 */
package com.soldelin.ICDLeKitab;

import app.bookprogress.ChangePasswordRequest;
import org.xmlpull.v1.XmlPullParserException;
import org.ksoap2.SoapFault;

import java.io.IOException;
import java.net.UnknownHostException;

	class ChangePasswordTask2 implements Runnable {
		final ChangePasswordDialogClickListener owner;
		final ChangePasswordRequest request;

		ChangePasswordTask2(ChangePasswordDialogClickListener owner, ChangePasswordRequest request) {
			this.owner = owner;
			this.request = request;
		}

		@Override
		public void run() {
			// UnknownHostException is a subclass of IOException, so its catch must stay ahead of
			// the IOException one; in the reverse order the compiler rejects the later clause.
			try {
				 request.updatePassword();
				 String responseMessage = request.getResponse();
				if (responseMessage.equalsIgnoreCase(owner.library.getString(R.string.change_pw_success))) {
					owner.library.rootLayout.post(new ShowDialog15or32Task(this));
				} else if (responseMessage.equalsIgnoreCase(owner.library.getString(R.string.invalid_pw))) {
					owner.library.rootLayout.post(new ShowDialog17or34Task(this));
				} else {
					owner.library.rootLayout.post(new ShowConditionalDialogRunnable(this));
				}
			} catch (UnknownHostException e) {
				owner.library.rootLayout.post(new ShowConditionalDialog9RunnableTwo(this));
			} catch (SoapFault e) {
				owner.library.rootLayout.post(new ShowConditionalDialog10Runnable(this));
			} catch (XmlPullParserException e) {
				owner.library.rootLayout.post(new ShowConditionalDialog10RunnableTwo(this));
			} catch (IOException e) {
				owner.library.rootLayout.post(new ChangePasswordNetErrorRunnable(this));
			}
			}
	}
