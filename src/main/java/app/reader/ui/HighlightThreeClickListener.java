/*
 * On click, runs the page script MyApp_HighlightThisOccurenceOfString with 3 in the web view, then
 * has the page call HTMLOUT.showHTML with its out2 value wrapped in html tags.
 */
package app.reader.ui;

import android.view.View;
import android.webkit.WebView;

class HighlightThreeClickListener implements View.OnClickListener {
    final PopoverView reader;
    final WebView webView;

    HighlightThreeClickListener(PopoverView reader, WebView webView) {
        this.reader = reader;
        this.webView = webView;
    }

    @Override
    public void onClick(View arg0) {
        System.out.println("setOnClickListener////// button clicked");
        // The number 3 is all that differs from the other numbered highlight listeners.
        webView
                .loadUrl("javascript:window.MyApp_HighlightThisOccurenceOfString(3);");
        webView
                .loadUrl("javascript:window.HTMLOUT.showHTML('<html>' + out2 + '</html>');");


    }
}
