package com.soldelin.ICDLeKitab;

import android.graphics.Color;
import android.view.View;

/**
 * Switches the preview to black text on a sepia background and records theme 2.
 */
class BookSettingsSepiaThemeListener implements View.OnClickListener {
  final bookSettingsActivity activity;
  
  BookSettingsSepiaThemeListener(bookSettingsActivity activity) {
    this.activity = activity;
  }
  
  public void onClick(View view) {
    this.activity.previewHtml = "<html><body style='color: #000000; background-color: #FFF8E5'><h2>" + this.activity.previewTitle + "</h2></body></html>";
    this.activity.previewWebView.loadDataWithBaseURL(null, "<html dir='rtl'><body>" + this.activity.previewHtml + "</body></html>", "text/html", "utf-8", null);
    // The WebView background is given the same sepia color as the HTML body, so the two match.
    this.activity.previewWebView.setBackgroundColor(Color.parseColor("#FFF8E5"));
    this.activity.colorTheme = 2;
  }
}
