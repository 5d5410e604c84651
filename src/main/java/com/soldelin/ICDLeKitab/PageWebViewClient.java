/*
 * WebView client for SampleBookReader's paged chapter view, which it reaches through static
 * fields; pending-navigation flags live on the reader and the iKitabApp. onPageStarted marks the
 * page count as stale. onPageFinished reapplies search highlighting and resets or keeps the
 * current page. It then serves previous-chapter, bookmark, note, page-jump, percentage and
 * session-restore requests in that order, and each clears its own flag so it fires once. When
 * several are set, the last one's page wins. Highlights are redrawn last. shouldOverrideUrlLoading
 * turns footnote links into a footnote activity on small screens or a centered popover on larger
 * ones.
 */
package com.soldelin.ICDLeKitab;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.reflect.Field;

import app.reader.ui.PopoverView;

class PageWebViewClient extends WebViewClient {
  /**
   * Reader activity whose flags and fields drive navigation; the web view itself is a static field
   * on SampleBookReader.
   */
  final SampleBookReader reader;

  PageWebViewClient(SampleBookReader owner) {
    this.reader = owner;
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    System.out.println("onPageFinished");
    // While a search is active, the text from getSessionToken is highlighted and the page count is
    // marked stale. Page JavaScript is then asked, through the HTMLOUT interface, to recompute the
    // count from the document's scroll width. The reader also records that a search selection is
    // shown.
    if (((iKitabApp) reader.getApplication()).isSearchActive()) {
      SampleBookReader.webView.highlightSearchText(((iKitabApp) reader.getApplication()).getSessionToken());
      SampleBookReader.webView.setDonePageCalc(false);
      SampleBookReader.webView.loadUrl("javascript:window.HTMLOUT.calculatePageCountSearch(" +
          "document.getElementsByTagName('html')[0].scrollWidth);");
      ((iKitabApp) reader.getApplication()).setSearchActive(true);
      this.reader.isSearchSelection = true;
    }

    System.out.println("onPageFinished!!!!!!!!");
    int currentIndex = SampleBookReader.webView.getCurrentSpineIndex();
    // sepiaRequested spares the current page for exactly one load and is cleared here, so the next
    // load resets to page 1 again.
    if(!this.reader.sepiaRequested) {

      SampleBookReader.webView.setCurrentPage(1);

    } else {
      this.reader.sepiaRequested = false;
    }
    // When coming back from the next chapter the view lands on the last page. Scrolling and
    // clearing the flag wait until the page count has been calculated.
    if (SampleBookReader.webView.isPreviousChapter()) {
      System.out.println("isPreviousCh!");
      SampleBookReader.webView.setCurrentPage(SampleBookReader.webView.getPageCount());
      // If the page count is already known, the view goes to the last page now and the
      // previous-chapter flag is cleared; otherwise the flag stays set for a later pass.
      if (SampleBookReader.webView.getDonePageCalc()) {
        this.reader.goToPage(SampleBookReader.webView.getCurrentPage());
        SampleBookReader.webView.setPreviousCh(false);
      }
    }
    // Bookmark jump: clears both the reader flag and the app's pending flag, then clamps the saved
    // page to the chapter's page count. For example, page 12 in a 9-page chapter goes to page 9.
    if (this.reader.hasBookmarkJump) {
      System.out.println("bookmarkItem!");
      this.reader.hasBookmarkJump = false;
      ((iKitabApp) reader.getApplication()).setBookmarkJumpPending(false);
      if (this.reader.bookmarkPage <= SampleBookReader.webView.getPageCount()) {
        SampleBookReader.webView.setCurrentPage(this.reader.bookmarkPage);
      }
      else {
        SampleBookReader.webView.setCurrentPage(SampleBookReader.webView.getPageCount());
      }
      this.reader.goToPage(SampleBookReader.webView.getCurrentPage());
    }
    // Note jump uses the same clamp-and-go steps as the bookmark jump, with notePage and the app's
    // note-pending flag.
    if (this.reader.hasNoteJump) {
      System.out.println("noteItem!");
      this.reader.hasNoteJump = false;
      ((iKitabApp) reader.getApplication()).setNoteJumpPending(false);
      if (this.reader.notePage <= SampleBookReader.webView.getPageCount()) {
        SampleBookReader.webView.setCurrentPage(this.reader.notePage);
      }
      else {
        SampleBookReader.webView.setCurrentPage(SampleBookReader.webView.getPageCount());
      }
      this.reader.goToPage(SampleBookReader.webView.getCurrentPage());
    }
    // Page jump clamps pageJumpValue the same way and clears the app's highlight-pending flag.
    if (this.reader.hasPageJump) {
      this.reader.hasPageJump = false;
      ((iKitabApp) reader.getApplication()).setHighlightJumpPending(false);
      if (this.reader.pageJumpValue <= SampleBookReader.webView.getPageCount()) {
        SampleBookReader.webView.setCurrentPage(this.reader.pageJumpValue);
      }
      else {
        SampleBookReader.webView.setCurrentPage(SampleBookReader.webView.getPageCount());
      }
      this.reader.goToPage(SampleBookReader.webView.getCurrentPage());
    }
    if (this.reader.scrollToPending == true) {
      System.out.println("scrollTo!");
      this.reader.scrollToPending = false;
      // The page count is read once here; even when it is still 0, the Math.max below yields page
      // 1.
      int pageCount = SampleBookReader.webView.getPageCount();

      // A chapter fraction becomes a page by flooring. For example, 0.5 of 7 pages gives page 3,
      // and 0.0 gives page 1, since pages start at 1.
      int page = Math.max(1, (int) Math.floor(this.reader.percentChap * pageCount));
      System.out.println("pageCount" + SampleBookReader.webView.getPageCount());
      System.out.println("page" + page);


      System.out.println("current Spine: " + SampleBookReader.webView.getCurrentSpineIndex());
      System.out.println("percentChap " + this.reader.percentChap);
      SampleBookReader.webView.setCurrentPage(page);
      this.reader.goToPage(SampleBookReader.webView.getCurrentPage());
    }
    // Session restore reads the saved page and chapter from the static bookSession. A saved page
    // of 0 is raised to 1, since pages start at 1, and spine 0 stays 0. The chapter is set before
    // the page and the scroll.
    if (this.reader.restored) {
      System.out.println("isresume should go to page");
      this.reader.restored = false;
      int page = SampleBookReader.bookSession.getStatus();
      int spine = SampleBookReader.bookSession.getLastChapter();
      if (page == 0) {
        page = 1;
      }
      if (spine == 0) {
        spine = 0;
      }
      SampleBookReader.webView.setCurrentSpineIndex(spine);
      SampleBookReader.webView.setCurrentPage(page);

      this.reader.goToPage(SampleBookReader.webView.getCurrentPage());

    }
    // Reapplies stored highlights to the current chapter after every page move above, but only
    // when the reader has any.
    if (this.reader.hasHighlights) {
      SampleBookReader.rehighlightSpine(SampleBookReader.webView.getCurrentSpineIndex());

    }
  }

  /**
   * Marks the page count as not calculated at the start of every load, so checks of
   * getDonePageCalc, such as the previous-chapter step, wait for the new chapter's count.
   */
  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon) {
    System.out.println("onPageStarted");
    SampleBookReader.webView.setDonePageCalc(false);
    super.onPageStarted(view, url, favicon);
  }

  /**
   * Only logs the error; no navigation flag is changed and nothing is shown to the user.
   */
  @Override
  public void onReceivedError(WebView view, int errorCode,
      String description, String failingUrl) {
    super.onReceivedError(view, errorCode, description, failingUrl);
    Log.v("building", "onReceivedError!!!!!!!!");
  }

  /**
   * Returning true keeps the WebView from navigating to the URL; returning false lets it load the
   * URL itself.
   */
  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    System.out.println("shouldOverrideUrlLoading: " + url);
    // Only footnote links (ending in "footnote" and a number, or holding "ftn") are handled here.
    // Any other URL falls through and the WebView loads it, as does a note's back-link to its
    // reference (#_ftnrefN).
    if (url.matches(".*footnote\\d+") || (url.contains("ftn") && !url.contains("_ftnref"))) {
      Configuration config = this.reader.getResources().getConfiguration();
      int screenSize;
      // Reads the configuration's screenLayout through reflection. If that fails, the screen
      // counts as small, so the footnote opens as a full activity.
      try {
        Field field = config.getClass().getDeclaredField("screenLayout");
        screenSize = field.getInt(config);
      } catch (Exception e) {
        screenSize = Configuration.SCREENLAYOUT_SIZE_SMALL;
      }
      // Masking keeps only the size bits. Small and normal screens get footNoteActivity, and
      // larger sizes get a popover.
      int screenSizeMasked = screenSize & Configuration.SCREENLAYOUT_SIZE_MASK;
      System.out.println("contains footnote or ftn url: " + url);
      String footnoteTitle;

      if (url.matches(".*footnote\\d+")) {
        // The footnote number is everything after the last "footnote".
        int linkNumber = Integer.parseInt(url.substring(url.lastIndexOf("footnote") + 8));
        // The footnote is looked up in the current chapter with 0 as the third argument. For
        // example, a link ending in footnote12 while on spine 3 calls getFootnote(3, 12, 0).
        int href = SampleBookReader.webView.getCurrentSpineIndex();
        footnoteTitle = this.reader.getFootnote(href, linkNumber, 0);
        if (screenSizeMasked == Configuration.SCREENLAYOUT_SIZE_SMALL || screenSizeMasked == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
          // The footnote number and text go as extras to footNoteActivity, which is started for a
          // result with request code 0.
          Bundle bundle = new Bundle();
          bundle.putInt("footnotenumber", linkNumber);
          bundle.putString("result", footnoteTitle);
          Intent intent = new Intent(SampleBookReader.activityContext, footNoteActivity.class);
          intent.putExtras(bundle);
          this.reader.startActivityForResult(intent, 0);
        } else {
          // A 300 by 270 popover is anchored at a zero-size rect at the web view's center, offset
          // by half the popover's size. For example, an 800 by 600 view gives the point (250,
          // 165).
          PopoverView popoverView = new PopoverView(SampleBookReader.activityContext, R.layout.footnote);
          popoverView.setDelegate(SampleBookReader.webView);
          popoverView.setContentSizeForViewInPopover(new Point(300, 270));
          ViewGroup myView = (ViewGroup) SampleBookReader.webView.getParent();
          Rect rect = new Rect(SampleBookReader.webView.getWidth() / 2 - 150, SampleBookReader.webView.getHeight() / 2 - 135, SampleBookReader.webView.getWidth() / 2 - 150, SampleBookReader.webView.getHeight() / 2 - 135);
          popoverView.setwebViewContent(footnoteTitle);
          popoverView.showPopover(myView, rect, 2, true);
          System.out.println("tried to return 1");
        }
        return true;
      } else {
        // The number is everything after the first "ftn". For example, chapter_4.html#_ftn7 gives
        // 7; any non-digit after it makes parseInt throw.
        int linkNumber = Integer.parseInt(url.substring(url.indexOf("ftn") + 3));
        int spineIndex;
        if (url.contains("chapter_")) {
          // The chapter number lies between "chapter_" and the next ".". Without a ".", substring
          // throws.
          spineIndex = Integer.parseInt(url.substring(url.indexOf("chapter_") + 8, url.indexOf('.', url.indexOf("chapter_") + 8)));
        } else {
          // Without a "chapter_" part, the footnote is taken from the last spine item. For
          // example, a spineCount of 10 gives spine 9.
          spineIndex = this.reader.spineCount - 1;
        }

        // The third argument is 1 here, against 0 in the footnoteN branch. For example,
        // chapter_4.html#_ftn7 calls getFootnote(4, 7, 1).
        footnoteTitle = this.reader.getFootnote(spineIndex, linkNumber, 1);
        // Display follows the same screen-size choice as the footnoteN branch, so a larger screen
        // gets the same centered popover.
        if (screenSizeMasked == Configuration.SCREENLAYOUT_SIZE_SMALL || screenSizeMasked == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
          Bundle bundle = new Bundle();
          bundle.putInt("footnotenumber", linkNumber);
          bundle.putString("result", footnoteTitle);
          Intent intent = new Intent(SampleBookReader.activityContext, footNoteActivity.class);
          intent.putExtras(bundle);
          this.reader.startActivityForResult(intent, 0);
        } else {
          PopoverView popoverView = new PopoverView(SampleBookReader.activityContext, R.layout.footnote);
          popoverView.setDelegate(SampleBookReader.webView);
          popoverView.setContentSizeForViewInPopover(new Point(300, 270));
          ViewGroup myView = (ViewGroup) SampleBookReader.webView.getParent();
          Rect rect = new Rect(SampleBookReader.webView.getWidth() / 2 - 150, SampleBookReader.webView.getHeight() / 2 - 135, SampleBookReader.webView.getWidth() / 2 - 150, SampleBookReader.webView.getHeight() / 2 - 135);
          popoverView.setwebViewContent(footnoteTitle);
          popoverView.showPopover(myView, rect, 2, true);
          System.out.println("tried to return 1");
        }
        return true;
      }
    }
    // For a non-footnote URL, the default handling is called but false is returned, so the WebView
    // loads the URL itself.
    System.out.println("does not contain url");
    super.shouldOverrideUrlLoading(view, url);
    return false;
  }
}
