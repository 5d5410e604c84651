/*
 * Handles the reader WebView's load events and link clicks, working on the static
 * BookReader.webView and on flags the reader sets before a chapter loads. When a page finishes
 * loading, it clears the loading state and shows the view. It then handles each pending request in
 * turn: search highlighting, the previous-chapter jump, bookmark, highlight and note jumps, a jump
 * by chapter fraction, and a resume to the saved page. Each request clears its own flag and ends
 * in goToPage. onPageStarted resets the page-count flag. shouldOverrideUrlLoading catches footnote
 * links, gets the note text from the reader and shows it in footNoteActivity on small and normal
 * screens or in a popover on larger ones.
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

/**
 * The reader activity whose one-shot flags (guideSelection, highlightSelection, noteSelection,
 * scrollToPage, pendingReload and others) decide where the newly loaded chapter is positioned.
 */
class BookReaderWebViewClient extends WebViewClient { final BookReader reader;

    BookReaderWebViewClient(BookReader reader) {
        this.reader = reader;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        System.out.println("onPageFinished: "+url);

        // Marks the chapter load as finished before any of the page jumps below run.
        BookReader.webView.setLoadingNewChap(false);
        this.reader.makeWebViewVisible();
        // During a search, the session token's text is highlighted and the page count is
        // recomputed by calling calculatePageCountSearch on window.HTMLOUT with the html element's
        // scrollWidth; the done flag is reset first so the new count is awaited.
        if (((iKitabApp) this.reader.getApplication()).isSearchActive()) {
            BookReader.webView.highlightSearchText(((iKitabApp) this.reader.getApplication()).getSessionToken());
            BookReader.webView.setDonePageCalc(false);
            BookReader.webView.loadUrl("javascript:window.HTMLOUT.calculatePageCountSearch(document.getElementsByTagName('html')[0].scrollWidth);");
            ((iKitabApp) this.reader.getApplication()).setSearchActive(true);
            this.reader.searchSelection = true;

        }
        // Positions on the page the view already holds; the blocks below may move it again, and
        // each later block wins over the earlier ones.
        this.reader.goToPage(BookReader.webView.getCurrentPage());
        System.out.println("onPageFinished!!!!!!!!");
        Log.v("building","testWV height "+ BookReader.webView.getHeight());
        Log.v("building","testWV width"+ BookReader.webView.getWidth());
        Log.v("building","testWV visibility"+ BookReader.webView.getVisibility());
        BookReader.webView.getCurrentSpineIndex();


        // A fresh load normally starts at page 1; when sepiaRequested is set the current page is
        // kept instead, and the flag is cleared so only that one load skips the reset.
        if (!this.reader.sepiaRequested) {
            BookReader.webView.setCurrentPage(1);
        } else {
            this.reader.sepiaRequested = false;
        }

       // Going back a chapter lands on its last page; the jump and the clearing of the
       // previous-chapter flag only happen once the page count is done, otherwise the flag stays
       // set for a later call.
       if (BookReader.webView.isPreviousChapter()==true) {
            System.out.println("isPreviousCh!");
            BookReader.webView.setCurrentPage(BookReader.webView.getPageCount());
           if (BookReader.webView.getDonePageCalc()) {
               this.reader.goToPage(BookReader.webView.getCurrentPage());
               BookReader.webView.setPreviousCh(false);
           }
       }
        // Bookmark jump: tocPage is clamped to the chapter's page count, e.g. tocPage 15 in a
        // 12-page chapter gives page 12, and the app's pending-jump flag is cleared with the
        // reader's.
        if (this.reader.guideSelection) {
            System.out.println("bookmarkItem!");
            this.reader.guideSelection = false;
            ((iKitabApp) this.reader.getApplication()).setBookmarkJumpPending(false);
            if (this.reader.tocPage <= BookReader.webView.getPageCount())
                BookReader.webView.setCurrentPage(this.reader.tocPage);
            else
                BookReader.webView.setCurrentPage(BookReader.webView.getPageCount());
            this.reader.goToPage(BookReader.webView.getCurrentPage());
        }
        // Highlight jump, clamped the same way, e.g. highlightPage 4 of 12 stays 4, 20 of 12
        // becomes 12.
        if (this.reader.highlightSelection) {
            System.out.println("noteItem!");
            this.reader.highlightSelection = false;
            ((iKitabApp) this.reader.getApplication()).setHighlightJumpPending(false);
            if (this.reader.highlightPage <= BookReader.webView.getPageCount())
                BookReader.webView.setCurrentPage(this.reader.highlightPage);
            else
                BookReader.webView.setCurrentPage(BookReader.webView.getPageCount());
            this.reader.goToPage(BookReader.webView.getCurrentPage());
        }
        // Note jump, clamped to the page count like the bookmark and highlight jumps.
        if (this.reader.noteSelection) {
            this.reader.noteSelection = false;
            ((iKitabApp) this.reader.getApplication()).setNoteJumpPending(false);

            if (this.reader.notePage <= BookReader.webView.getPageCount())
                BookReader.webView.setCurrentPage(this.reader.notePage);
            else
                BookReader.webView.setCurrentPage(BookReader.webView.getPageCount());
            this.reader.goToPage(BookReader.webView.getCurrentPage());
        }
        // Jump by a fraction of the chapter, set before the load; the flag is cleared so it
        // applies once.
        if (this.reader.scrollToPage) {
            System.out.println("scrollTo!");
            this.reader.scrollToPage = false;
            // Page from a chapter fraction, e.g. 0.5 of 12 pages gives page 6; a fraction of 0
            // gives page 1, since pages start at 1.
            int page = Math.max(1, (int) Math.floor(this.reader.chapterPercent *  BookReader.webView.getPageCount()));
            System.out.println("pageCount"+ BookReader.webView.getPageCount());
            System.out.println("page"+page);
            System.out.println("current Spine: " +  BookReader.webView.getCurrentSpineIndex());
            System.out.println("percentChap " +this.reader.chapterPercent);
            BookReader.webView.setCurrentPage(page);
            this.reader.goToPage(BookReader.webView.getCurrentPage());
        }

        // Resume: restores the spine index and page saved in the book session, reading a stored
        // page of 0 as page 1.
        if(this.reader.pendingReload) {
            System.out.println("isresume should go to page");
            this.reader.pendingReload = false;

            int page = BookReader.bookSession.getStatus();
            int spineIndex = BookReader.bookSession.getLastChapter();
            if (page==0) page=1;
            if (spineIndex==0) spineIndex=0;

            BookReader.webView.setCurrentSpineIndex(spineIndex);
            BookReader.webView.setCurrentPage(page);
            this.reader.goToPage(BookReader.webView.getCurrentPage());

        }
        // Reapplies stored highlights for the chapter now shown whenever the reader has
        // highlightedSpine set.
        if (this.reader.highlightedSpine) {
            BookReader.reHighlightSpine(BookReader.webView.getCurrentSpineIndex());
        }


    }


    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        System.out.println("onPageStarted");

        // Reset on every load so checks of getDonePageCalc, such as the previous-chapter jump in
        // onPageFinished, wait for a count of the new page.
        BookReader.webView.setDonePageCalc(false);

        super.onPageStarted(view, url, favicon);
    }


    @Override
    public void onReceivedError(WebView view,
                                int errorCode, String description, String failingUrl) {
        // Only logs the failure; none of the reader's navigation flags are touched.
        super.onReceivedError(view, errorCode, description, failingUrl);

          Log.v("building","onReceivedError!!!!!!!!");

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        System.out.println("shouldOverrideUrlLoading: "+url);
        // Only URLs ending in "footnote" and a number, or containing "ftn", are handled here; all
        // others load normally, as does a note's back-link to its reference (#_ftnrefN).
        if (url.matches(".*footnote\\d+") || (url.contains("ftn") && !url.contains("_ftnref"))) {
            String result;
            Configuration c = this.reader. getResources().getConfiguration();
            // The size class comes from the configuration's screenLayout field read by reflection;
            // if that fails the mask stays 1, whose size bits equal SCREENLAYOUT_SIZE_SMALL, so
            // the footNoteActivity route is taken.
            int screenSizeMask = 1;
            try {
                Field f = c.getClass().getDeclaredField("screenLayout");
                screenSizeMask = f.getInt(c);
            } catch(Exception x) {
                //do nothing...
            }
            int screenSize = (screenSizeMask &
                    Configuration.SCREENLAYOUT_SIZE_MASK);
            int chapterIndex = 0;
            int footnoteNumber = 0;
            System.out.println("contains footnote or ftn url: "+url);
            // For footnoteN links the chapter is the current spine index and getFootnote gets 0 as
            // its last argument; the ftn branch passes 1.
            if (url.matches(".*footnote\\d+")) {
                // The footnote number is everything after the last "footnote" (8 characters).
                int footNumIndex = url.lastIndexOf("footnote") + 8;

                // A URL ending in "footnote12" yields "12" and footnote 12; parseInt throws on a
                // number too large for an int.
                String footnoteNumberString = url.substring(footNumIndex);
                footnoteNumber = Integer.parseInt(footnoteNumberString);
                chapterIndex = BookReader.webView.getCurrentSpineIndex();
                result = this.reader. getFootnote(chapterIndex,footnoteNumber,0);

                // Small and normal screens show the note in footNoteActivity with the number and
                // text as extras; returning true keeps the WebView from following the link.
                if (screenSize == Configuration.SCREENLAYOUT_SIZE_NORMAL ||
                        screenSize == Configuration.SCREENLAYOUT_SIZE_SMALL) {

                    Bundle bundle = new Bundle();

                    bundle.putInt("footnotenumber", footnoteNumber);
                    bundle.putString("result", result);

                    Intent mIntent = new Intent(BookReader.activityContext, footNoteActivity.class);
                    mIntent.putExtras(bundle);
                    this.reader.startActivityForResult(mIntent, 0);
                    return true;
                } else {
                    // Larger screens get a 300x270 popover anchored by a zero-size rect half that
                    // size up and left of the WebView's centre, e.g. an 800x600 view gives the
                    // point (250,165).
                    PopoverView popover = new PopoverView(BookReader.activityContext, R.layout.footnote);
                    popover.setDelegate(BookReader.webView);
                    popover.setContentSizeForViewInPopover(new Point(300,270));
                    ViewGroup mContentView = (ViewGroup) BookReader.webView.getParent();
                    Rect rect = new Rect((BookReader.webView.getWidth()/2)-150,
                            (BookReader.webView.getHeight()/2)-135,
                            (BookReader.webView.getWidth()/2)-150,
                            (BookReader.webView.getHeight()/2)-135);

                    popover.setwebViewContent(result);

                    popover.showPopover(mContentView,rect,2, true);
                    System.out.println("tried to return 1");
                    return true;

                }
            } else {
                //ftn
                int footNumIndex = url.indexOf("ftn") + 3;

                String footnoteNumberString = url.substring( footNumIndex);
                footnoteNumber = Integer.parseInt(footnoteNumberString);
                // The chapter comes from the text between "chapter_" and ".htm", otherwise the
                // last spine item is used.
                if (url.contains("chapter_")){
                    int footChapterNumIndex = url.indexOf("chapter_") + 8;
                    int footChapterNum1Index = url.indexOf(".htm", footChapterNumIndex);
                    String footnoteChapterNumberString = url.substring(footChapterNumIndex,footChapterNum1Index);
                    chapterIndex = Integer.parseInt(footnoteChapterNumberString);
                } else {
                    chapterIndex = this.reader.chapterCount-1;
                }
                result = this.reader. getFootnote(chapterIndex, footnoteNumber,1);
                // Same screen-size split and popover layout as the footnoteN branch.
                if (screenSize == Configuration.SCREENLAYOUT_SIZE_NORMAL ||
                        screenSize == Configuration.SCREENLAYOUT_SIZE_SMALL) {

                    Bundle bundle = new Bundle();

                    bundle.putInt("footnotenumber", footnoteNumber);
                    bundle.putString("result", result);

                    Intent mIntent = new Intent(BookReader.activityContext, footNoteActivity.class);
                    mIntent.putExtras(bundle);
                    this.reader.startActivityForResult(mIntent, 0);
                    return true;
                } else {
                    PopoverView popover = new PopoverView(BookReader.activityContext, R.layout.footnote);
                    popover.setDelegate(BookReader.webView);
                    popover.setContentSizeForViewInPopover(new Point(300,270));
                    ViewGroup mContentView = (ViewGroup) BookReader.webView.getParent();
                    Rect rect = new Rect((BookReader.webView.getWidth()/2)-150,
                            (BookReader.webView.getHeight()/2)-135,
                            (BookReader.webView.getWidth()/2)-150,
                            (BookReader.webView.getHeight()/2)-135);

                    popover.setwebViewContent(result);
                    popover.showPopover(mContentView, rect, 2, true);
                    System.out.println("tried to return 1");
                    return true;
                }

            }

        }
        // Any other URL is left for the WebView to load itself by returning false.
        System.out.println("does not contain url");
        super.shouldOverrideUrlLoading(view,url);
        return false;
    }
}
