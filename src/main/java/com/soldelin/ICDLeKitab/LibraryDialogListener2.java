package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

/**
 * Dialog button that opens a follow-up dialog, choosing its Arabic or English id from the
 * application language.
 */
class LibraryDialogListener2 implements DialogInterface.OnClickListener {
      

	iKitabLibrary i;
	
	LibraryDialogListener2(iKitabLibrary library) { // constructor
		this.i = library;
	}
	
	public void onClick (DialogInterface dialog, int which) {
		 if(((iKitabApp)i.getApplication()).isArabic())
             i.showDialog(5);
       else
             i.showDialog(22);
	}
	
	
	

}
