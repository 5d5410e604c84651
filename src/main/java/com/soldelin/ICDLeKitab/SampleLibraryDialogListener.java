/*
 * Dialog button listener for the sample library. It opens dialog 5 when iKitabApp reports Arabic
 * and dialog 22 otherwise, the same choice as SampleLibraryRetryListener3.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class SampleLibraryDialogListener implements DialogInterface.OnClickListener
{
	final iKitabSampleLibrary library;
	SampleLibraryDialogListener(iKitabSampleLibrary library)
	{
		this.library = library;
	}

	@Override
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
