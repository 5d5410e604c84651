/*
 * Dialog button handler for iKitabSampleLibrary. On click it shows dialog 5 when the app reports
 * Arabic, otherwise dialog 22.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class SampleLibraryDialogClickListener implements DialogInterface.OnClickListener{
	private final iKitabSampleLibrary library;
	
	SampleLibraryDialogClickListener(iKitabSampleLibrary library){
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
