/*
 * Dialog click listener that holds its iKitabSampleLibrary; onClick has an empty body, so a click
 * runs nothing here.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class SampleLibraryNoOpListener2 implements DialogInterface.OnClickListener {
  final iKitabSampleLibrary library;

  SampleLibraryNoOpListener2(iKitabSampleLibrary owner) {
    this.library = owner;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
  }
}
