/*
 * Handles a tap on a bookmark row: takes the bookmark at the tapped position, stores it on the
 * application object with a pending-jump flag set to true, and finishes the bookmarks screen.
 */
package com.soldelin.ICDLeKitab;

import android.view.View;
import android.widget.AdapterView;

class BookmarkItemClickListener implements AdapterView.OnItemClickListener {

    final BookmarksActivity bookmarksActivity;

    BookmarkItemClickListener(BookmarksActivity bookmarksactivity) {
        bookmarksActivity = bookmarksactivity;
    }

    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        // The tapped position indexes the bookmarks list directly, so the rows shown must be in
        // the same order as that list.
        Bookmark localBookmark = this.bookmarksActivity.bookmarks.get(paramInt);
        ((iKitabApp) this.bookmarksActivity.getApplication()).setSelectedBookmark(localBookmark);
        ((iKitabApp) this.bookmarksActivity.getApplication()).setBookmarkJumpPending(true);
        this.bookmarksActivity.finish();
    }
}
