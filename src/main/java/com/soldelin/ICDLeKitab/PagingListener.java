package com.soldelin.ICDLeKitab;

/**
 * Callback fired when notes or bookmarks change, so the reader reloads them.
 */
public interface PagingListener {
    void onNotesChanged();
}
