/*
 * Receives a string through Android's ValueCallback, prints it, then stores it unchanged as the
 * view's selectedText, the field that SelectionSearchTask reads.
 */
package com.lanrito.androidwebviewselection;

import android.webkit.ValueCallback;

class SelectionValueCallback implements ValueCallback<String> {
    final newBTWebView webView;

    SelectionValueCallback(newBTWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onReceiveValue(String result) {
        System.out.println("selection: " + result);
        webView.selectedText = result;
    }
}
