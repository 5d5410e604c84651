/*
 * When its dialog button is pressed, opens a follow-up library dialog, picking the Arabic or
 * English dialog id from the app's language setting.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class LibraryDialogListener implements DialogInterface.OnClickListener {
      

	iKitabLibrary library;
	
	LibraryDialogListener(iKitabLibrary library) { // constructor
		this.library = library;
	}
	
	public void onClick (DialogInterface dialog, int which) {
		 if(((iKitabApp)library.getApplication()).isArabic())
             library.showDialog(5);
       else
             library.showDialog(22);
	}
	
	
	

}
