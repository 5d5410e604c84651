/*
 * Dialog button listener that opens a follow-up dialog chosen by app language: id 5 when iKitabApp
 * reports Arabic, otherwise 22.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class LibraryRetryDialogListener implements DialogInterface.OnClickListener
{
	final iKitabLibrary library;
	LibraryRetryDialogListener(iKitabLibrary library)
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
