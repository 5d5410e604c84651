/*
 * Loads the stored URL into the reader's static web view when run, logging it first; WebView calls
 * belong on the UI thread.
 */
package com.soldelin.ICDLeKitab;

import android.util.Log;

class GoToPageRunnable implements Runnable {

    final BookReader reader;
    final String url;

    GoToPageRunnable(BookReader outer, String loc) {
        reader = outer;
        url = loc;
    }

    @Override
    public void run() {
    	Log.v("goToPage", "runnable running of calling: "+url);
        BookReader.webView.loadUrl(url);
    }
}
