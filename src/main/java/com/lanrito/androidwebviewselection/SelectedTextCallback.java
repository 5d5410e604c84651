/*
 * Receives a string value through Android's ValueCallback, stores it unchanged in the view's
 * selectedText field and prints it to standard output.
 */
package com.lanrito.androidwebviewselection;

import android.webkit.ValueCallback;

class SelectedTextCallback implements ValueCallback<String> {
    final newBTWebView webView;

    SelectedTextCallback(newBTWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onReceiveValue(String value) {
        webView.selectedText = value;
        System.out.println("4321selected: " + value);
    }
}
