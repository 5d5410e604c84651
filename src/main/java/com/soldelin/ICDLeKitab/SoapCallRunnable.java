/*
 * Runs one BookProgressUpdater call: updateDownloadedInfo, then getResponse. Unknown-host and
 * other IO failures are caught without output. SOAP faults and XML parse errors only print their
 * type, so no failure reaches the thread that runs this.
 */
package com.soldelin.ICDLeKitab;

import java.io.IOException;
import java.net.UnknownHostException;

import app.bookprogress.BookProgressUpdater;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParserException;

class SoapCallRunnable implements Runnable {
  final BookReader reader;
  final BookProgressUpdater call;

  SoapCallRunnable(BookReader owner, BookProgressUpdater updater) {
    this.reader = owner;
    this.call = updater;
  }

  @Override
  public void run() {
    try {
      this.call.updateDownloadedInfo();
      this.call.getResponse();
    } catch (UnknownHostException e) {
    } catch (SoapFault e) {
      System.out.println("SoapFault");
    } catch (XmlPullParserException e) {
      System.out.println("XmlPullParserException");
    } catch (IOException e) {
    }

  }
}
