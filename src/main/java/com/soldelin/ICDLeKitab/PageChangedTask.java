/*
 * UI update for a page change. Unless the reader has just returned from another activity, it shows
 * the new page number; otherwise it only recomputes the progress percentage.
 */
package com.soldelin.ICDLeKitab;

class PageChangedTask implements Runnable {
	final SampleBookReader reader;
	final int pageNumber;

	public void run() {
		if (!reader.returnedFromActivity) {
			System.out.println("pageChanged loading");
			reader.pageNumberView.setText(String.valueOf(pageNumber));
		} else {
			System.out.println("pageChanged NOT loading");
			reader.updateProgressPercentage();
		}

	}

	PageChangedTask(SampleBookReader reader, int pageNumber) {
		this.reader = reader;
		this.pageNumber = pageNumber;
	}
}
