/*
 * Retry dialog button handler for iKitabLibrary. On click it shows dialog 5 when the app reports
 * Arabic, otherwise dialog 22.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class LibraryRetryDialogClickListener implements DialogInterface.OnClickListener {
	private final iKitabLibrary library;
	
	LibraryRetryDialogClickListener(iKitabLibrary library){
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
