/*
 * Runs a sign-out request and posts a follow-up task to the library's root layout, so that task
 * runs on the UI thread. The response text is compared, ignoring case, with the localized success
 * and no-device strings to choose the task. Each caught exception type posts its own task instead.
 */
package com.soldelin.ICDLeKitab;

import android.view.View;

import app.bookprogress.SignOutRequest;

import java.io.IOException;
import java.net.UnknownHostException;

class SignOutRunnable5 implements Runnable {
	final LibraryRetryClickListener listener;
	final SignOutRequest signOutRequest;

	public void run() {
		
		try {
			String responseMessage;
			
			signOutRequest.logout();
			responseMessage = signOutRequest.getResponse();
			System.out.println("responseMessage sign out: " + responseMessage);

			
			if(responseMessage.equalsIgnoreCase(listener.library.getString(R.string.signout_success))){
				
				listener.library.rootLayout.post(new FinishAndOpenIKitabTask(this));
			} else if(responseMessage.equalsIgnoreCase(listener.library.getString(R.string.no_device))){
				
        		listener.library.rootLayout.post( new ReturnToKitabRunnable2(this));
			
        	
	    	} else {
				
        		listener.library.rootLayout.post(new ShowDialogAfterHideRunnable(this));
		
	    	}
		} catch (UnknownHostException exception) {
			
        	// UnknownHostException is a subclass of IOException, so this handler must stay ahead
        	// of the general IOException one or it would never be reached.
        	listener.library.rootLayout.post(new HideProgressShowDialog8(this));
		}
    	catch(org.ksoap2.SoapFault exception) {
    		
        	listener.library.rootLayout.post(new HideProgressShowDialog6(this));

    	}
    	catch(org.xmlpull.v1.XmlPullParserException exception) {
              	
        	listener.library.rootLayout.post(new HideProgressShowDialogSix(this));
    	}
    	catch(IOException exception) {
    		
        	// Any IOException not caught by an earlier handler ends up here.
        	listener.library.rootLayout.post(new HideAndShowDialogTask3(this));

    	}
	}

	SignOutRunnable5(LibraryRetryClickListener retryListener,
			SignOutRequest request) {
		listener = retryListener;
		signOutRequest = request;
	
	}
}
