/*
 * Sepia-theme handler for the settings preview: it rebuilds bodyHtml in black on #FFF8E5 around
 * fontHtml, reloads sampleView, sets the view background to that color, and stores background code
 * 2.
 */
package com.soldelin.ICDLeKitab;

import android.graphics.Color;
import android.view.View;

class BookSettingsSepiaThemeListener implements View.OnClickListener {
  final bookSettingsActivity activity;
  
  BookSettingsSepiaThemeListener(bookSettingsActivity activity) {
    this.activity = activity;
  }
  
  public void onClick(View view) {
    this.activity.bodyHtml = "<html><body style='color: #000000; background-color: #FFF8E5'><h2>" + this.activity.fontHtml + "</h2></body></html>";
    this.activity.sampleView.loadDataWithBaseURL(null, "<html dir='rtl'><body>" + this.activity.bodyHtml + "</body></html>", "text/html", "utf-8", null);
    // parseColor takes the same hex string as the inline style, so the view and the page share one
    // background color.
    this.activity.sampleView.setBackgroundColor(Color.parseColor("#FFF8E5"));
    this.activity.background = 2;
  }
}
