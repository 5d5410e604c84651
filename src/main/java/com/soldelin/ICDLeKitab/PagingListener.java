package com.soldelin.ICDLeKitab;

/**
 * Callback fired when the underlying list changes, so paging can be recomputed.
 */
public interface PagingListener {
    void onChanged();
}
