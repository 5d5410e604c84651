/*
 * Performs the sign-out request off the UI thread and posts the follow-up to the activity's
 * library layout. The success text, the no-device text and any other reply each post their own
 * runnable, and so does each exception kind. Replies are matched case-insensitively against string
 * resources.
 */
package com.soldelin.ICDLeKitab;

import app.bookprogress.SignOutRequest;
import org.xmlpull.v1.XmlPullParserException;
import org.ksoap2.SoapFault;

import java.io.IOException;
import java.net.UnknownHostException;

class SignOutTask implements Runnable {
	final RestoreBooksConfirmListener owner;
	final SignOutRequest request;

	SignOutTask(RestoreBooksConfirmListener owner, SignOutRequest request) {
		this.owner = owner;
		this.request = request;
	}

	public void run(){					
		// UnknownHostException must stay ahead of the IOException catch, because it extends
		// IOException; in the reverse order the code does not compile.
		try {
			this.request.logout();			
			String responseMessage = this.request.getResponse();
			System.out.println("responseMessage sign out: " + responseMessage);
			if (responseMessage.equalsIgnoreCase(owner.activity
					.getString(R.string.signout_success))) {
				owner.activity.libraryLayout.post(new ReturnToMainRunnable(this));
			} else if (responseMessage.equalsIgnoreCase(owner.activity
					.getString(R.string.no_device))) {
				owner.activity.libraryLayout
				.post(new FinishAndOpenLibraryTask(this)); 		
			} else{
				owner.activity.libraryLayout
						.post(new ShowDialog6or23Task(this));
			}
		} catch (UnknownHostException e) {
			owner.activity.libraryLayout
					.post(new HideProgressShowDialogRunnable(this));
		} catch (SoapFault e) {
			owner.activity.libraryLayout
					.post(new HideProgressShowDialogRunnableTwo(this));
		} catch (XmlPullParserException e) {
			owner.activity.libraryLayout
					.post(new HideProgressShowDialogRunnableThree(this));
		}catch (IOException e) {
			owner.activity.libraryLayout
					.post(new SignOutIoErrorRunnable(this));
		}
	}
}
