/*
 * Declares the callbacks a reading screen implements for its page view: page navigation and
 * page-count notifications, spine item loading, showing and hiding controls, dictionary lookups,
 * and read access to the open book, its spine and the reading position.
 */
package app.reader;

import com.soldelin.ICDLeKitab.BookEntry;
import com.soldelin.ICDLeKitab.ReadingPosition;
import com.soldelin.ICDLeKitab.epub.BookInfo;

/**
 * Operations a reading screen exposes to its web view; page numbers are 1-based.
 */
public interface ReaderControl {
    void showDictionaryResult(String selected, String result, boolean isEmpty);
    void countPageTurn();
    void hideControls();
    void makeWebViewVisible();
    void cancelPageTurnOrResetTimer();
    void onCurrentPageChanged(int page);
    void goToPage(int page);
    void loadSpineItem(int index);
    void showControls();
    int getBookId();
    int getPageWidth();
    ReadingPosition getReadingPosition();
    BookEntry getBookEntry();
    BookInfo getSpine();
    void pause();
    void onSearchPageCountReady();
    void onPageCountReady();
}
