/*
 * Sends the sign-out request and posts exactly one task to the library's rootLayout for each
 * outcome. A reply equal, ignoring case, to the signout_success or no_device string posts
 * ReturnToLibraryTask, and any other reply posts ShowDialogSixTask. Each of the four caught
 * exception types posts its own dialog task.
 */
package com.soldelin.ICDLeKitab;

import app.bookprogress.SignOutRequest;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.net.UnknownHostException;

	class SignOutTask2 implements Runnable {
		final SignOutClickListener signOutListener;
		final SignOutRequest request;
		SignOutTask2(SignOutClickListener signOutListener, SignOutRequest request) {
			this.signOutListener = signOutListener;
			this.request = request;
		}
		@Override
		public void run () {
			System.out.println ("will try to sign out");
			try {
				request.logout ();
				String responseMessage = request.getResponse ();
				System.out.println ("responseMessage sign out: " + responseMessage);

				// Success or "no device" signs out; any other reply goes to the dialog task.
				if (responseMessage.equalsIgnoreCase (signOutListener.library.getString (R.string.signout_success))
						|| responseMessage.equalsIgnoreCase (signOutListener.library.getString (R.string.no_device))) signOutListener.library.rootLayout.post (new ReturnToLibraryTask (this));
				else signOutListener.library.rootLayout.post (new ShowDialogSixTask (this));
			}

			catch (UnknownHostException e) {
				// UnknownHostException is an IOException, so it must be caught before the general
				// IOException clause at the end.
				signOutListener.library.rootLayout.post (new HideAndShowDialogTask (this));
			}

			catch (SoapFault e) {
				signOutListener.library.rootLayout.post (new HideAndShowDialogTask2 (this));
			}

			catch (XmlPullParserException e) {
				signOutListener.library.rootLayout.post (new ShowLoginDialogTask (this));
			}


			catch (IOException e) {
				signOutListener.library.rootLayout.post (new ShowErrorDialogTask2 (this));
			}
		}

	}
