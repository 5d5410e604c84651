/*
 * Button listener bound to an iKitabSampleLibrary. Its onClick is empty, so pressing the button
 * runs no code from here.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class SampleLibraryCloseListener implements DialogInterface.OnClickListener
{
	final iKitabSampleLibrary library;
	SampleLibraryCloseListener(iKitabSampleLibrary library)
	{
		this.library = library;
	}

  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
  }
}
