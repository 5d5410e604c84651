/*
 * Receives a library dialog button click and performs no action, so the dialog's own default
 * handling decides what happens.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class LibraryDismissListener2 implements DialogInterface.OnClickListener {
      

	iKitabLibrary library;
	
	LibraryDismissListener2(iKitabLibrary library) { // constructor
		this.library = library;
	}
	
	public void onClick (DialogInterface dialog, int which) {
        /*exit dialog here*/
	}
	
	
	

}
