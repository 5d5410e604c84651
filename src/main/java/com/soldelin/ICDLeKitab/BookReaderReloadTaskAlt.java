/*
 * Runs the same steps as BookReaderReloadTask: it reloads the footnote content into the shared
 * static WebView and then re-applies the page it reports as current.
 */
package com.soldelin.ICDLeKitab;

class BookReaderReloadTaskAlt implements Runnable {
	final BookReader reader;
	BookReaderReloadTaskAlt(BookReader reader) {
		this.reader = reader;
	}

	@Override
	public void run() {
		BookReader.webView.loadDataWithBaseURL(reader.footnoteFileUrl, reader.footnoteTitle, "text/html", "utf-8", "about:blank");
		// goToPage gets the view's own current page, so the reader keeps its position across the
		// reload.
		reader.goToPage(BookReader.webView.getCurrentPage());

	}

}
