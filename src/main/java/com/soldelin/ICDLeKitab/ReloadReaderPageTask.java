/*
 * Reloads reader.footnoteTitle as HTML into the static web view, using fileUrl as base, then calls
 * goToPage with the page the web view reports as current.
 */
package com.soldelin.ICDLeKitab;

class ReloadReaderPageTask implements Runnable {
	final SampleBookReader reader;
	
	ReloadReaderPageTask(SampleBookReader reader) {
		this.reader=reader;
	}
	
	@Override
	public void run() {
		SampleBookReader.webView.loadDataWithBaseURL(reader.fileUrl,
				reader.footnoteTitle, "text/html", "utf-8", "about:blank");    	
		reader.goToPage(SampleBookReader.webView.getCurrentPage());
	}
}
