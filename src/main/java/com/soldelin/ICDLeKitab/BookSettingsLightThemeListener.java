/*
 * Light-theme counterpart of the dark listener: it recolors sampleView, rebuilds bodyHtml in black
 * on white around fontHtml, reloads the preview, then stores background code 0.
 */
package com.soldelin.ICDLeKitab;

import android.view.View;

class BookSettingsLightThemeListener implements View.OnClickListener {
  final bookSettingsActivity activity;
  
  BookSettingsLightThemeListener(bookSettingsActivity activity) {
    this.activity = activity;
  }
  
  public void onClick(View view) {
    this.activity.sampleView.setBackgroundColor(-1);
    this.activity.bodyHtml = "<html><body style='color: #000000; background-color: #ffffff'><h2>" + this.activity.fontHtml + "</h2></body></html>";
    // This uses the same right-to-left wrapper as the other theme listeners, so only the inner
    // colors differ between themes.
    this.activity.sampleView.loadDataWithBaseURL(null, "<html dir='rtl'><body>" + this.activity.bodyHtml + "</body></html>", "text/html", "utf-8", null);
    this.activity.background = 0;
  }
}
