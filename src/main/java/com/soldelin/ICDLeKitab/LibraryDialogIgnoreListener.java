/*
 * Stores the library but does nothing on click, so closing the dialog is left to the dialog's own
 * button handling.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class LibraryDialogIgnoreListener implements DialogInterface.OnClickListener {
  final iKitabLibrary library;
  
  LibraryDialogIgnoreListener(iKitabLibrary library) {
    this.library = library;
  }
  
  public void onClick(DialogInterface dialog, int which) {}
}
