/*
 * Runs a sign-out request and turns its outcome into a task posted to the library's root layout,
 * so the follow-up runs on the UI thread rather than the thread calling run(). The reply text is
 * compared, ignoring case, against two string resources. Each exception type maps to its own
 * posted task.
 */
package com.soldelin.ICDLeKitab;

import app.bookprogress.SignOutRequest;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.net.UnknownHostException;

class SignOutRunnable4 implements Runnable {
	final SignOutRequest request;
	final StartLoadClickListener owner;
    
    SignOutRunnable4(StartLoadClickListener owner, SignOutRequest request) {
        this.owner = owner;
        this.request = request;
    }

	public void run() {
		System.out.println("will try to sign out");
		try {
			request.logout();

			String responseMessage = request.getResponse();
			System.out.println("responseMessage sign out: " + responseMessage);
			// Success or "no device" means signed out and returns to the shelf; any other reply
			// asks for login again.
			if(responseMessage.equalsIgnoreCase(owner.library.getString(R.string.signout_success))
					|| responseMessage.equalsIgnoreCase(owner.library.getString(R.string.no_device))){
				owner.library.rootLayout.post(new ReturnToShelfTask(this));
			} else {
				owner.library.rootLayout.post(new ShowLoginDialogRetryTask(this));
			}
			
		} catch (UnknownHostException e) {
			// UnknownHostException is an IOException, so this catch has to stay ahead of the final
			// IOException catch to get its own task.
			owner.library.rootLayout.post(new ShowErrorDialogRetryTask(this));
		} catch(SoapFault e) {
			owner.library.rootLayout.post(new HideDialogErrorTask(this));
		} catch (XmlPullParserException e) {
			owner.library.rootLayout.post(new HideProgressErrorTask(this));
		} catch(IOException e){
			owner.library.rootLayout.post(new HideDialogRetryTask(this));
		}
	}
}
