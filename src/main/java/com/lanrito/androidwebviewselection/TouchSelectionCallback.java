/*
 * Receives the page's selected text after a long-press release, saves it on the web view, and
 * builds a small rectangle just above the release point.
 */
package com.lanrito.androidwebviewselection;

import android.graphics.Rect;
import android.webkit.ValueCallback;

class TouchSelectionCallback implements ValueCallback<String> {
    final TouchTracker owner;

    TouchSelectionCallback(TouchTracker owner) {
        this.owner = owner;
    }

    @Override
    public void onReceiveValue(String s) {
        // evaluateJavascript returns the result JSON-encoded, so text arrives quoted, e.g. "word".
        owner.owner.selectedText = s;
        // This function receives the highlighted text
        System.out.println("198selected: " + s);
        Rect r = new Rect();
        r.left = owner.owner.reserveCounter;
        // reserveCounter holds the release x and reserveIndex the release y; a release at y=300
        // gives top 260 and bottom 295.
        r.top = owner.owner.reserveIndex - 40;
        r.right = owner.owner.reserveCounter;
        r.bottom = owner.owner.reserveIndex - 5;
        System.out.println("1lastTouchedX: " + owner.owner.reserveCounter + ", lastTouchedY: " + owner.owner.reserveIndex);
    }
}
