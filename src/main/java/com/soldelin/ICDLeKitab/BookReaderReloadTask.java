/*
 * Reloads the footnote content into the shared static reader WebView and then returns the reader
 * to the page the view reports as current.
 */
package com.soldelin.ICDLeKitab;

class BookReaderReloadTask implements Runnable {
	final BookReader reader;
	BookReaderReloadTask(BookReader reader) {
		this.reader = reader;
	}

	@Override
	public void run() {
		BookReader.webView.loadDataWithBaseURL(reader.footnoteFileUrl, reader.footnoteTitle, "text/html", "utf-8", "about:blank");
		// The current page is read right after the reload and passed back through goToPage, so the
		// reader stays on the same page number.
		reader.goToPage(BookReader.webView.getCurrentPage());
	}

}
