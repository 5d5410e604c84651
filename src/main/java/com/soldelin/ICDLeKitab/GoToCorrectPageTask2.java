package com.soldelin.ICDLeKitab;

class GoToCorrectPageTask2 implements Runnable {
	final BookReader reader;

	/**
	 * When coming back from the next chapter, this jumps to the final page (page count minus 1
	 * for a right-to-left chapter, which ends in a blank page) and clears the previous-chapter
	 * flag; otherwise it redraws the current page.
	 */
	public void run() {

		if (BookReader.webView.isPreviousChapter()) {
			System.out.println("got to correct page");
			int lastPage = BookReader.webView.getPageCount() - (BookReader.webView.isBookLeftToRight() ? 0 : 1);
			BookReader.webView
					.setCurrentPage(lastPage);
			reader.goToPage(lastPage);
			BookReader.webView.setPreviousCh(false);
		} else {
			reader.goToPage(BookReader.webView
					.getCurrentPage());
		}	

	}

	GoToCorrectPageTask2(BookReader reader) {
		this.reader = reader;
	}
}
