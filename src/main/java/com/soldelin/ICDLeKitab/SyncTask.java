/*
 * Sends one sign-in save request through the SOAP client and turns the outcome into a runnable
 * posted to the sign-in view, where the dialog and button changes happen. A response of 1 starts
 * the book load. Any other response, and each caught failure type, posts its own error runnable.
 */
package com.soldelin.ICDLeKitab;

import android.util.Log;
import android.widget.Button;

import app.bookprogress.SoapClient;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.net.UnknownHostException;

class SyncTask implements Runnable {
	
	final SignInClickListener owner;
	final SoapClient client;
	final Button button;
	
	SyncTask(SignInClickListener mOwner, SoapClient mClient, Button mButton){
		
		owner = mOwner;
		client = mClient;
		button = mButton;
		
	}
	public void run(){
		
		// UnknownHostException and SoapFault are both IOException subclasses, so their catches
		// must come before the general IOException branch. Exceptions outside these four types
		// escape run.
		try {
			
			client.save();
			
			// The response is read only after save has returned.
			String returnVal = client.getResponse();
		
			Log.v("SyncTask", returnVal);
			
			// The result "1" starts loading books; "0" or any other value shows the failure dialog.
			if (returnVal.equalsIgnoreCase("1")){
				owner.view.post(new StartLoadBooksRunnable(this));
			} else if (returnVal.equalsIgnoreCase("0")){
				System.out.println("DIALOG_failed");
				owner.view.post(new SyncFailureRunnable(this));
			} else {
				owner.view.post(new SyncFailureRunnable(this));
			}
		
		} catch (UnknownHostException e){
			System.out.println("CUnknownHostException");
			owner.view.post(new HideProgressAndShowDialogTask(this));
			e.printStackTrace();
		} catch (SoapFault e) {
			System.out.println("soap fault");
			owner.view.post(new HideProgressAndShowDialogFiveTask(this));
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			System.out.println("Parser error");
			owner.view.post(new ShowErrorTask(this));
			e.printStackTrace();
		} catch (IOException e) {
			System.out.println("IOException");
			owner.view.post(new ShowErrorTask2(this));
			e.printStackTrace();
		}
			
		
	}
}
