package com.soldelin.ICDLeKitab;

import com.soldelin.ICDLeKitab.epub.BookInfo;
import com.soldelin.ICDLeKitab.epub.Manifest;

/**
 * Groups a book's info with its manifest category and a display title.
 */
public class BookEntry {

    public BookInfo book;
    public String title;
    public Manifest category;

    public BookEntry(BookInfo bookInfo, Manifest manifest, String theTitle) {
        book = bookInfo;
        category = manifest;
        title = theTitle;
    }

    public BookInfo getBook() {
        return book;
    }

    public String getTitle() {
        return title;
    }

    public Manifest getCategory() {
        return category;
    }

}
