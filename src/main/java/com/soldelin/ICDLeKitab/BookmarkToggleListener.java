/*
 * Toggles a bookmark on the page the reader's WebView shows, using the reader's bookmarkedHere
 * flag and its in-memory bookmark list. When the flag is set, it clears the flag and resets the
 * button icon. It then removes the first list entry whose page and spine index match the current
 * ones and passes that entry's getBookId to deleteBookmark. Otherwise it sets the flag and builds
 * a one-line title. It inserts a database row, reads the row's _id back by page and spine, and
 * appends a Bookmark with that id to the list.
 */
package com.soldelin.ICDLeKitab;

import android.database.Cursor;
import android.view.View;

class BookmarkToggleListener implements View.OnClickListener { final SampleBookReader reader;

    BookmarkToggleListener(SampleBookReader reader) {
        this.reader = reader;
    }

    @Override
    public void onClick(View view) {
        System.out.println("setOnClickListener////// button clicked: " + this.reader.bookmarkedHere);
        if (this.reader.bookmarkedHere) {
            this.reader.bookmarkedHere = false;
            this.reader.bookmarkButton.setBackgroundDrawable(this.reader.getResources().getDrawable(R.drawable.bookmark_icon));
            BookmarksDatabase db = new BookmarksDatabase(SampleBookReader.activityContext);
            db.open();
            // The break right after remove stops at the first match, so only one entry is removed
            // and the index shift from removing does not affect later iterations.
            for (int i = 0; i < this.reader.bookmarks.size(); i++) {
                Bookmark bookmark = this.reader.bookmarks.get(i);
                int page = bookmark.getPosition();
                int chapter = bookmark.getChapter();
                int id = bookmark.getBookId();
                if (page == SampleBookReader.webView.getCurrentPage() && chapter == SampleBookReader.webView.getCurrentSpineIndex()) {
                    this.reader.bookmarks.remove(i);
                    db.deleteBookmark(id);
                    break;
                }
            }
            db.close();
        } else {
            this.reader.bookmarkedHere = true;
            BookmarksDatabase db = new BookmarksDatabase(SampleBookReader.activityContext);
            db.open();
            String text;
            // When getFootnoteText returns "Unknown", the title is the spine index plus
            // curRealPage (left out when it is -1), with an Arabic or English label depending on
            // the app setting, e.g. "Chapter 3 … p 45"; otherwise it is the footnote text plus the
            // page.
            if (this.reader.getFootnoteText().equals("Unknown")) {
                if (this.reader.curRealPage == -1) {
                    if (((iKitabApp) this.reader.getApplication()).isArabic()) {
                        text = "الفصل "+ SampleBookReader.webView.getCurrentSpineIndex();
                    } else {
                        text = "Chapter " + SampleBookReader.webView.getCurrentSpineIndex();
                    }
                } else {
                    if (((iKitabApp) this.reader.getApplication()).isArabic()) {
                        text = "الفصل " + SampleBookReader.webView.getCurrentSpineIndex()+ "                 ص "+this.reader.curRealPage;
                    } else {
                        text = "Chapter " + SampleBookReader.webView.getCurrentSpineIndex()+ "                 p "+this.reader.curRealPage;
                    }
                }
            } else {
                text = this.reader.getFootnoteText() + "                 ص "+ this.reader.curRealPage;
            }
            // Strips the platform line separator so the title stays on one line; only that exact
            // sequence is removed.
            text = text.replace(System.getProperty("line.separator"), "");
            System.out.println("bookmarkTitle: " + text);
            db.insertBookmark(SampleBookReader.bookSession.getId(), text, SampleBookReader.webView.getCurrentSpineIndex(), SampleBookReader.webView.getCurrentPage());
            int bookmark_id = 0;
            // The id kept is the _id of the last row the query returns for this page and spine; it
            // stays 0 if the query returns nothing.
            Cursor cursor = db.queryByPageAndSpine(SampleBookReader.webView.getCurrentPage(), SampleBookReader.webView.getCurrentSpineIndex());
            System.out.println("cursor count: " + cursor.getCount());
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                     bookmark_id = (int)cursor.getLong(cursor.getColumnIndex("_id"));
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
            this.reader.bookmarkButton.setBackgroundDrawable(this.reader.getResources().getDrawable(R.drawable.android_bkmark));

            // The list entry's title is getFootnoteText, not the title string stored in the
            // database above.
            Bookmark bookmark = new Bookmark(bookmark_id,SampleBookReader.bookSession.getId(), this.reader.getFootnoteText(),
                    SampleBookReader.webView.getCurrentSpineIndex(), SampleBookReader.webView.getCurrentPage());
            this.reader.bookmarks.add(bookmark);
        }
    }
}
