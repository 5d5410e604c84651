package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

/**
 * Prompt button that opens the next dialog on the sample library, with its id chosen by the
 * language flag.
 */
class SampleLibraryPromptListener implements DialogInterface.OnClickListener {
      

	iKitabSampleLibrary i;
	
	SampleLibraryPromptListener(iKitabSampleLibrary library) { // constructor
		this.i = library;
	}
	
	public void onClick (DialogInterface dialog, int which) {
		 if(((iKitabApp)i.getApplication()).isArabic())
             i.showDialog(5);
       else
             i.showDialog(22);
	}
	
	
	

}
