/*
 * Sets the static SampleBookReader.webView, which all readers share, to VISIBLE and logs the call.
 */
package com.soldelin.ICDLeKitab;

import android.view.View;

class MakeWebviewVisibleTask implements Runnable {
	final SampleBookReader reader;
	MakeWebviewVisibleTask(SampleBookReader reader) {
		this.reader = reader;
	}
	@Override
	public void run() {
		System.out.println("runOnUiThread makeWebviewVisible");
		SampleBookReader.webView.setVisibility(View.VISIBLE);
	}
}
