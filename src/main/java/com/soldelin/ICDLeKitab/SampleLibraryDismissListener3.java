/*
 * Receives a sample-library dialog button click and does nothing, so the dialog's own default
 * handling alone takes effect.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class SampleLibraryDismissListener3 implements DialogInterface.OnClickListener {
      

	iKitabSampleLibrary library;
	
	SampleLibraryDismissListener3(iKitabSampleLibrary library) { // constructor
		this.library = library;
	}
	
	public void onClick (DialogInterface dialog, int which) {
        /*exit dialog here*/
	}
	
	
	

}
