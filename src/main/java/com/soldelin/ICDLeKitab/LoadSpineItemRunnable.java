/*
 * Runs after a spine item is prepared. It loads the reader's footnoteTitle string as HTML into
 * BookReader's shared static web view, using footnoteFileUrl as the base URL. It then marks the
 * page count as not yet calculated. While a search is active, it moves to the page that matches
 * the app's saved scroll fraction.
 */
package com.soldelin.ICDLeKitab;

import android.util.Log;

class LoadSpineItemRunnable implements Runnable {
  final LoadSpineItemTask owner;

  LoadSpineItemRunnable(LoadSpineItemTask owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    System.out.println("loadSpineItemAtIndex   post run");
    System.out.println("itemURL: " + this.owner.reader.footnoteFileUrl);
    BookReader.webView.loadDataWithBaseURL(this.owner.reader.footnoteFileUrl, this.owner.reader.footnoteTitle, "text/html", "UTF-8", "about:blank");
    BookReader.webView.setDonePageCalc(false);
    if (((iKitabApp) this.owner.reader.getApplication()).isSearchActive()) {
      String value = ((iKitabApp) this.owner.reader.getApplication()).getSessionToken();
      System.out.println("searchedValue: " + value);

      Log.v("test", "percent: " + ((iKitabApp) this.owner.reader.getApplication()).scrollOffset);
      // Turns the saved fraction into a 1-based page. For example, 0.5 of 10 pages floors to 5,
      // and adding 1 gives page 6.
      int page = (int) Math.floor(BookReader.webView.getPageCount() * ((iKitabApp) this.owner.reader.getApplication()).scrollOffset) + 1;
      BookReader.webView.setCurrentPage(page);
      Log.v("test", "page: " + page);
    }

    System.out.println("######################################  CurrentPage: " + BookReader.webView.getCurrentPage());
    // When the reader is waiting for a result, its load screen opens after the content load has
    // started.
    if (this.owner.reader.awaitingResult == true) {
      this.owner.reader.openLoadScreen();
    }
  }
}
