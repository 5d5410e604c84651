/*
 * Moves the reader to the page that matches the saved search scroll offset, once per search; the
 * search flag is cleared first, so later runs do nothing.
 */
package com.soldelin.ICDLeKitab;

class GoToSearchResultTask implements Runnable {
	final SampleBookReader reader;
	GoToSearchResultTask(SampleBookReader reader) {
		this.reader = reader;
	}

	@Override
	public void run() {
		if (((iKitabApp) reader.getApplication ()).isSearchActive ()) {
			( (iKitabApp) reader.getApplication ()).setSearchActive (false);
			SampleBookReader.webView.getPageCount ();
			System.out.println ("((iKitabApp) getApplication()).resultpercent " + ( (iKitabApp) reader.getApplication ()).scrollOffset);
			// Scales the offset by the page count and adds 1; for example, 20 pages at offset 0.35
			// gives floor(7.0) + 1 = page 8.
			int goToPage = (int) Math.floor (SampleBookReader.webView.getPageCount () * ( (iKitabApp) reader.getApplication ()).scrollOffset) + 1;
			SampleBookReader.webView.setCurrentPage (goToPage);
			System.out.println ("#############go to current page search: " + goToPage);
			reader.goToPage(SampleBookReader.webView.getCurrentPage ());

		}
	}
}
