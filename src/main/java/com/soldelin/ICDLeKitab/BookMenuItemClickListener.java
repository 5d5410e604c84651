/*
 * Forwards every menu item click to the reader's handleMenuItem and returns true, so the click
 * counts as handled.
 */
package com.soldelin.ICDLeKitab;

import android.view.MenuItem;

class BookMenuItemClickListener implements MenuItem.OnMenuItemClickListener {
    final BookReader reader;

    BookMenuItemClickListener(BookReader reader) {
        this.reader = reader;
    }

    public boolean onMenuItemClick(MenuItem item) {
        this.reader.handleMenuItem(item);
        return true;
    }
}
