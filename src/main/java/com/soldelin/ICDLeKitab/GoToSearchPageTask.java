/*
 * Repositions the reader after a chapter loads from a search result. When the application's search
 * flag is set, it clears the flag, turns the saved scroll offset fraction into a page number and
 * jumps there. Otherwise it does nothing.
 */
package com.soldelin.ICDLeKitab;

class GoToSearchPageTask implements Runnable {
	final BookReader reader;

	public void run() {

		// only reposition when the current load was started from a search result
		if (((iKitabApp) reader.getApplication())
				.isSearchActive()) {
			((iKitabApp) reader.getApplication())
					.setSearchActive(false);
			
			BookReader.webView
					.getPageCount();
			
			System.out.println("((iKitabApp) getApplication()).resultpercent "+((iKitabApp) reader.getApplication())
					.scrollOffset);
			// The offset is multiplied by the page count and floored, then one is added. For
			// example, 40 pages and an offset of 0.5 give 20, so page 21 is set.
			int pages=(int)Math.floor(BookReader.webView.getPageCount()*((iKitabApp) reader.getApplication()).scrollOffset);
			
			int calculatedPage = pages+ 1;
			 
			BookReader.webView.setCurrentPage(calculatedPage);
			System.out.println("#############go to current page search: "
					+ calculatedPage);
			
			reader.goToPage(BookReader.webView
					.getCurrentPage());

		}

	}

	GoToSearchPageTask(BookReader reader) {
		this.reader = reader;
	}
}
