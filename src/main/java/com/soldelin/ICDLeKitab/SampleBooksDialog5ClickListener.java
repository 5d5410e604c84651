/*
 * Opens dialog id 5 on sampleBooksActivity whenever its dialog button is pressed, whichever button
 * it is.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class SampleBooksDialog5ClickListener implements DialogInterface.OnClickListener {
  final sampleBooksActivity activity;
  
  SampleBooksDialog5ClickListener(sampleBooksActivity activity) {
    this.activity = activity;
  }
  
  public void onClick(DialogInterface dialog, int which) {
    this.activity.showDialog(5);
  }
}
