/*
 * Item-click handler for the library settings list. It dismisses the settings dialog first and
 * then acts on the tapped position, choosing dialog ids by the app's language flag. Positions
 * outside 0 to 3 do nothing beyond the dismissal.
 */
package com.soldelin.ICDLeKitab;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

/**
 * Handles the settings menu: rows 0 and 1 open language-specific dialogs, row 2 starts an email,
 * and row 3 opens the restore screen.
 */
class LibraryMenuItemClickListener implements AdapterView.OnItemClickListener {
  final iKitabLibrary library;
  
  LibraryMenuItemClickListener(iKitabLibrary library) {
    this.library = library;
  }
  
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    this.library.settingsDialog.dismiss();
    System.out.println("the position is: " + position);
    AlertDialog.Builder builder = new AlertDialog.Builder(this.library.context);
    Activity activity = null;
    int i = 0;
    // For the first two rows, Arabic picks dialog ids 4 and 5 and English picks 21 and 22.
    if (position == 0) {
      if (((iKitabApp)this.library.getApplication()).isArabic()) {
        activity = this.library;
        i = 4;
      } else {
        activity = this.library;
        i = 21;
      } 
      activity.showDialog(i);
    } else if (position == 1) {
      if (((iKitabApp)this.library.getApplication()).isArabic()) {
        activity = this.library;
        i = 5;
      } else {
        activity = this.library;
        i = 22;
      } 
      activity.showDialog(i);
    } else if (position == 2) {
      // An implicit SEND intent with the message/rfc822 type, so the chooser lists email apps; the
      // message body starts empty.
      Intent intent = new Intent("android.intent.action.SEND");
      intent.setType("message/rfc822");
      intent.putExtra("android.intent.extra.EMAIL", new String[] { "support@ebook-reader.example" });
      intent.putExtra("android.intent.extra.SUBJECT", "Reader client");
      intent.putExtra("android.intent.extra.TEXT", "");
      // The chooser lets the user pick an app, and the catch shows a toast when no app can handle
      // the intent.
      try {
        this.library.startActivity(Intent.createChooser(intent, "Send mail..."));
      } catch (ActivityNotFoundException activityNotFoundException) {
        Toast.makeText(this.library, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
      } 
    } else if (position == 3) {
      // Starts restoreBooksActivity directly and expects no result.
      this.library.startActivity(new Intent(this.library, restoreBooksActivity.class));
    } 
  }
}
