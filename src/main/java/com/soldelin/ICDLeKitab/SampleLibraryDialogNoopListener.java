/*
 * Empty click handler for a sample library dialog; the button's standard dismissal is its only
 * visible effect.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class SampleLibraryDialogNoopListener implements DialogInterface.OnClickListener {
  final iKitabSampleLibrary library;
  
  SampleLibraryDialogNoopListener(iKitabSampleLibrary library) {
    this.library = library;
  }
  
  public void onClick(DialogInterface dialog, int which) {}
}
