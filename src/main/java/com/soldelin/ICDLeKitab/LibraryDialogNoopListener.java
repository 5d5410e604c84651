/*
 * No-op dialog button listener; the stored library reference is never used by the click.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class LibraryDialogNoopListener implements DialogInterface.OnClickListener {
  final iKitabLibrary library;
  
  LibraryDialogNoopListener(iKitabLibrary library) {
    this.library = library;
  }
  
  public void onClick(DialogInterface dialog, int which) {}
}
