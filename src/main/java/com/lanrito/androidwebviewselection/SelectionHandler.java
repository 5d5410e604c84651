/*
 * Receives the result of a page script that reads the selection and stores it as the owner's
 * selected text. When a selection is active on the owner, it also copies the selection to the
 * clipboard.
 */
package com.lanrito.androidwebviewselection;

import android.webkit.ValueCallback;

class SelectionHandler implements ValueCallback<String> {
    final newBTWebView owner;

    SelectionHandler(newBTWebView owner) {
        this.owner = owner;
    }

    @Override
    public void onReceiveValue(String s) {
        System.out.println("selection: " + s);
        owner.selectedText = s;
        if (owner.selectionActive) {
            owner.copySelectionToClipboard();
        }
    }
}
