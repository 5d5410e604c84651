/*
 * A script result callback that logs the returned string and stores it as the owner's selected
 * text, replacing any earlier value.
 */
package com.lanrito.androidwebviewselection;

import android.webkit.ValueCallback;

class SelectionSetter implements ValueCallback<String> {
    final newBTWebView owner;

    SelectionSetter(newBTWebView owner) {
        this.owner = owner;
    }

    @Override
    public void onReceiveValue(String s) {
        System.out.println("selection: " + s);
        owner.selectedText = s;
    }
}
