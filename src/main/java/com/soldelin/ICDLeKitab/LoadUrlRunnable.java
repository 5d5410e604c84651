/*
 * Loads the stored URL into SampleBookReader's shared static web view when run, after logging the
 * URL.
 */
package com.soldelin.ICDLeKitab;

import android.util.Log;

class LoadUrlRunnable implements Runnable {
  final SampleBookReader reader;
  final String url;

  LoadUrlRunnable(SampleBookReader owner, String urlString) {
    this.reader = owner;
    this.url = urlString;
  }

  @Override
  public void run() {
    Log.v("goToPage", "runnable running of calling: " + url);

    SampleBookReader.webView.loadUrl(url);
  }
}
