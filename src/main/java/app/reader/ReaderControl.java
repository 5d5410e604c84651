package app.reader;

import com.soldelin.ICDLeKitab.BookEntry;
import com.soldelin.ICDLeKitab.ReadingPosition;
import com.soldelin.ICDLeKitab.epub.BookInfo;

/**
 * Operations a reading screen exposes; page numbers passed to setPage are relative to
 * getPageCount.
 */
public interface ReaderControl {
    void openBook(String fn, String toc, boolean rehyphenate);
    void nextPage();
    void previousPage();
    void showMenu();
    void hideMenu();
    void setPage(int p);
    void setFontSize(int size);
    void setBrightness(int brightness);
    void toggleNightMode();
    int getCurrentPage();
    int getPageCount();
    ReadingPosition getSettings();
    BookEntry getToolbar();
    BookInfo getReaderView();
    void pause();
    void resume();
    void close();
}
