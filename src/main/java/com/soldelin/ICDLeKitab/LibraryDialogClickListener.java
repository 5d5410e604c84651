/*
 * Dialog button handler for iKitabLibrary that opens a follow-up dialog on click: id 5 when the
 * app reports Arabic, otherwise 22.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class LibraryDialogClickListener implements DialogInterface.OnClickListener {
	private final iKitabLibrary library;
	
	LibraryDialogClickListener(iKitabLibrary library){
		this.library = library;
	}
	
	public void onClick(DialogInterface dialog, int whichButton) {
		if (((iKitabApp) library.getApplication()).isArabic()) {
			library.showDialog(5);
		} else {
			library.showDialog(22);
		}
	}
}
