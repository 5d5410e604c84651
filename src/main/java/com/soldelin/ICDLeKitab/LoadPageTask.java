/*
 * Reloads the sample reader's web view with the footnoteTitle HTML, using fileUrl as the base,
 * then returns to the page the view reports as current.
 */
package com.soldelin.ICDLeKitab;

class LoadPageTask implements Runnable {
	
	final SampleBookReader reader;
	
	LoadPageTask(SampleBookReader mReader){
		reader = mReader;
	}
	public void run(){
				
		SampleBookReader.webView.loadDataWithBaseURL(reader.fileUrl, reader.footnoteTitle, "text/html", "utf-8", "about:blank");
		reader.goToPage(SampleBookReader.webView.getCurrentPage());
		
	}

}
