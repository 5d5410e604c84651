/*
 * Switches the settings preview to the dark theme: it stores background code 1 on the activity,
 * rebuilds bodyHtml from the shared fontHtml, and reloads sampleView with it.
 */
package com.soldelin.ICDLeKitab;

import android.view.View;

class BookSettingsDarkThemeListener implements View.OnClickListener {
  final bookSettingsActivity activity;
  
  BookSettingsDarkThemeListener(bookSettingsActivity activity) {
    this.activity = activity;
  }
  
  public void onClick(View view) {
    this.activity.background = 1;
    this.activity.bodyHtml = "<html><body style='color: #ffffff; background-color: #000000'><h2>" + this.activity.fontHtml + "</h2></body></html>";
    // bodyHtml is already a full html document, and it is wrapped again in an outer right-to-left
    // document before loading.
    this.activity.sampleView.loadDataWithBaseURL(null, "<html dir='rtl'><body>" + this.activity.bodyHtml + "</body></html>", "text/html", "utf-8", null);
    this.activity.sampleView.setBackgroundColor(-16777216);
  }
}
