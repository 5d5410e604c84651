/*
 * When its dialog button is pressed, opens a further sample-library dialog, choosing the Arabic or
 * English id from the app's language setting.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class SampleLibraryPromptListener implements DialogInterface.OnClickListener {
      

	iKitabSampleLibrary library;
	
	SampleLibraryPromptListener(iKitabSampleLibrary library) { // constructor
		this.library = library;
	}
	
	public void onClick (DialogInterface dialog, int which) {
		 if(((iKitabApp)library.getApplication()).isArabic())
             library.showDialog(5);
       else
             library.showDialog(22);
	}
	
	
	

}
