package com.soldelin.ICDLeKitab;

class GoToCorrectPageTask2 implements Runnable {
	final BookReader reader;

	/**
	 * When coming back from the next chapter, this jumps to the final page (page count minus 1)
	 * and clears the previous-chapter flag; otherwise it redraws the current page.
	 */
	public void run() {

		if (BookReader.webView.isPreviousChapter()) {
			System.out.println("got to correct page");
			BookReader.webView
					.setCurrentPage(BookReader.webView
							.getPageCount() - 1);
			reader.setFontSize(BookReader.webView
					.getPageCount() - 1);
			BookReader.webView.setPreviousCh(false);
		} else {
			reader.setFontSize(BookReader.webView
					.getCurrentPage());
		}	

	}

	GoToCorrectPageTask2(BookReader reader) {
		this.reader = reader;
	}
}
