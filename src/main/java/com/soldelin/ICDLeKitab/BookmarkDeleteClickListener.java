/*
 * Delete button handler for one bookmark row: it opens the bookmarks database, issues a delete,
 * removes the list item at its captured position, and refreshes the activity's adapter.
 */
package com.soldelin.ICDLeKitab;

import android.view.View;

class BookmarkDeleteClickListener implements View.OnClickListener {
  final BookmarksActivity.BookmarkAdapter adapter;
  
  final Bookmark bookmark;
  
  /**
   * Fixed at construction; once an earlier item is removed from the list, later items shift down
   * one index.
   */
  final int position;
  
  BookmarkDeleteClickListener(BookmarksActivity.BookmarkAdapter adapter, Bookmark bookmark, int position) {
    this.adapter = adapter;
    this.bookmark = bookmark;
    this.position = position;
  }
  
  public void onClick(View view) {
    BookmarksDatabase bookmarksDatabase = new BookmarksDatabase(this.adapter.activity.context);
    bookmarksDatabase.open();
    bookmarksDatabase.deleteBookmark(this.bookmark.getBookId());
    this.adapter.items.remove(this.position);
    (this.adapter.activity.bookmarkAdapter).notifyDataSetChanged();
  }
}
