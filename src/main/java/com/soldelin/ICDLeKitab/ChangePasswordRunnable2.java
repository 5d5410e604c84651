/*
 * Runs a password change off the main thread. It calls updatePassword on the request, compares the
 * response text with two localized strings, and posts a dialog runnable to libraryLayout so the UI
 * work runs on the main thread. An unknown host, a SOAP fault, an XML parse error and any other
 * I/O failure each post their own dialog runnable, then print the stack trace.
 */
package com.soldelin.ICDLeKitab;

import app.bookprogress.ChangePasswordRequest;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.net.UnknownHostException;

class ChangePasswordRunnable2 implements Runnable {
  final LoadTestChangePasswordListener listener;
  
  final ChangePasswordRequest request;
  
  ChangePasswordRunnable2(LoadTestChangePasswordListener listener, ChangePasswordRequest request) {
    this.listener = listener;
    this.request = request;
  }
  
  public void run() {
    try {
      this.request.updatePassword();
      String response = this.request.getResponse();
      // The comparison ignores case; a response that matches neither string is handled as a third,
      // separate outcome.
      if (response.equalsIgnoreCase(this.listener.activity.getString(R.string.change_pw_success))) {
        this.listener.activity.libraryLayout.post(new ShowDialog15Runnable(this));
      } else if (response.equalsIgnoreCase(this.listener.activity.getString(R.string.invalid_pw))) {
        this.listener.activity.libraryLayout.post(new ShowDialog17Runnable(this));
      } else {
        this.listener.activity.libraryLayout.post(new ShowDialog16Runnable(this));
      } 
    } catch (UnknownHostException unknownHostException) {
      this.listener.activity.libraryLayout.post(new ShowDialog9Runnable(this));
      unknownHostException.printStackTrace();
    } catch (SoapFault serverException) {
      this.listener.activity.libraryLayout.post(new ShowDialog10Runnable(this));
      serverException.printStackTrace();
    } catch (XmlPullParserException protocolException) {
      this.listener.activity.libraryLayout.post(new ShowDialog10AltRunnable(this));
      protocolException.printStackTrace();
    } catch (IOException iOException) {
      this.listener.activity.libraryLayout.post(new ShowDialog9RetryTask(this));
      iOException.printStackTrace();
    } 
  }
}
