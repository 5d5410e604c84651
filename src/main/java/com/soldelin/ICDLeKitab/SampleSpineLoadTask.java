/*
 * Loads a sample book's spine item into the shared static WebView and picks which page to show.
 * When a search is active, the page comes from the app's saved scroll fraction. The reader is then
 * moved to that page, the view is shown, and the chapter list is reopened if the reader is waiting
 * on it.
 */
package com.soldelin.ICDLeKitab;

import android.util.Log;
import android.view.View;

class SampleSpineLoadTask implements Runnable {
	final SpineItemLoader owner;
	SampleSpineLoadTask(SpineItemLoader owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		System.out.println("loadSpineItemAtIndex   post run");
		SampleBookReader.webView.loadDataWithBaseURL(owner.reader.fileUrl, owner.reader.footnoteTitle, "text/html", "UTF-8", "about:blank");

		
		// The page-calculation flag is cleared right after the new content loads, because the old
		// page count no longer applies.
		SampleBookReader.webView.setDonePageCalc(false);
		if (((iKitabApp)owner.reader.getApplication()).isSearchActive()) {
			String searchedValue = ((iKitabApp)owner.reader.getApplication()).getSessionToken();			
			System.out.println("searchedValue: "+searchedValue);

			Log.v("test", "percent: "+ ((iKitabApp)owner.reader.getApplication()).scrollOffset);

			// The page is the page count times the app's scroll fraction, floored. For example, 20
			// pages at 0.37 gives floor(7.4) = 7.
			int targetOffset =   (int) Math.floor(SampleBookReader.webView.getPageCount() * ((iKitabApp)owner.reader.getApplication()).scrollOffset);

			// One is added to the floored value, so the example above lands on page 8.
			int theoffsetInPrecent = targetOffset + 1;
			SampleBookReader.webView.setCurrentPage(theoffsetInPrecent);
			Log.v("test", "page \u00a0 : "+theoffsetInPrecent);
		}

		System.out.println("######################################  CurrentPage: "+SampleBookReader.webView.getCurrentPage());
		// goToPage gets the view's current page, which is the search target when a search is
		// active and otherwise whatever the view already reports.
		owner.reader.goToPage(SampleBookReader.webView.getCurrentPage());
		SampleBookReader.webView.setVisibility(View.VISIBLE);
		// The chapter list opens only after the page is set and the view is visible.
		if(owner.reader.awaitingActivityResult) owner.reader.openChapterList();

	}

}
