/*
 * Operations a selectable web view exposes: text zoom, URL loading, and clearing, refreshing or
 * applying a text selection.
 */
package com.lanrito.androidwebviewselection;

public interface SelectionActions {
    void setTextZoom(float textZoom);

    void loadUrl(String url);

    void clearSelection();

    void refreshView();

    void applySelection(String selectedText, String anchorText, String focusText, String id);
}
