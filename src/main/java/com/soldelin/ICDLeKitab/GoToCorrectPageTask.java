package com.soldelin.ICDLeKitab;

/**
 * Jumps to the last page, which is the page count. The flag is cleared afterwards so the jump
 * happens once per load.
 */
class GoToCorrectPageTask implements Runnable {
	final SampleBookReader reader;
	GoToCorrectPageTask(SampleBookReader reader) {
		this.reader = reader;
	}
	@Override
	public void run() {
		// Does nothing unless the view came back from the next chapter.
		if (SampleBookReader.webView.isPreviousChapter()) {
			System.out.println("got to correct page");
			{
				SampleBookReader.webView.setCurrentPage(SampleBookReader.webView.getPageCount());
				reader.goToPage(SampleBookReader.webView.getPageCount ());
				SampleBookReader.webView.setPreviousCh(false);
			}

		}
	}
}
