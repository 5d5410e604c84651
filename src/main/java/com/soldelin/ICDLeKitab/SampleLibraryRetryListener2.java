/*
 * Responds to a dialog button by showing another sample-library dialog, using the Arabic id or the
 * English id according to the app's language.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class SampleLibraryRetryListener2 implements DialogInterface.OnClickListener {
      

	iKitabSampleLibrary library;
	
	SampleLibraryRetryListener2(iKitabSampleLibrary library) { // constructor
		this.library = library;
	}
	
	public void onClick (DialogInterface dialog, int which) {
		
		if(((iKitabApp)library.getApplication()).isArabic())
            library.showDialog(5);
      else
            library.showDialog(22);
		
	}
	
	
	

}
