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
			// A body of "1" means signed out and returns to the shelf; any other number asks for
			// login again, and a non-numeric body throws NumberFormatException, which no catch
			// here handles.
			if(Integer.parseInt(responseMessage) == 1){
				owner.library.rootView.post(new ReturnToShelfTask(this));
			} else {
				owner.library.rootView.post(new ShowLoginDialogRetryTask(this));
			}
			
		} catch (UnknownHostException e) {
			owner.library.rootView.post(new ShowErrorDialogRetryTask(this));
		} catch(SoapFault e) {
			owner.library.rootView.post(new HideDialogErrorTask(this));
		} catch (XmlPullParserException e) {
			owner.library.rootView.post(new HideProgressErrorTask(this));
		} catch(IOException e){
			owner.library.rootView.post(new HideDialogRetryTask(this));
		}
	}
}
