/*
 * Dialog button listener on iKitabSampleLibrary that picks the next dialog by language: 5 when the
 * app is Arabic, else 22.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class SampleLibraryRetryListener3 implements DialogInterface.OnClickListener
{
	final iKitabSampleLibrary library;
	SampleLibraryRetryListener3(iKitabSampleLibrary library)
	{
		this.library = library;
	}

  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
  	if(((iKitabApp) library.getApplication()).isArabic())
  	{
      library.showDialog(5);
  	}
  	else
  	{
      library.showDialog(22);
  	}
  }
}
