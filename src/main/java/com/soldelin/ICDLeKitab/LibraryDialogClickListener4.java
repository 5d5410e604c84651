/*
 * Answers any button of a dialog by opening another dialog chosen by language: 5 when the app is
 * Arabic, 22 otherwise.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class LibraryDialogClickListener4 implements DialogInterface.OnClickListener {
	iKitabSampleLibrary library;
		
	LibraryDialogClickListener4(iKitabSampleLibrary library) {
		this.library=library;
	}
		
	@Override
	public void onClick(DialogInterface dialog,	int button) {
		if(((iKitabApp)(library.getApplication())).isArabic())
			library.showDialog(5);
		else
			library.showDialog(22);
	}
}
