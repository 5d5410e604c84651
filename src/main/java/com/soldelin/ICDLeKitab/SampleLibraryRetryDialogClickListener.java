/*
 * Retry dialog button handler for iKitabSampleLibrary. On click it opens dialog 5 when the app
 * reports Arabic, otherwise dialog 22.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class SampleLibraryRetryDialogClickListener implements DialogInterface.OnClickListener{
	private final iKitabSampleLibrary library;
	
	SampleLibraryRetryDialogClickListener(iKitabSampleLibrary library){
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
