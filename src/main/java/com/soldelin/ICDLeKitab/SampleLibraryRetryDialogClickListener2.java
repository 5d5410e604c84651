/*
 * Retry button handler for the sample library: picks dialog 5 when iKitabApp reports Arabic and
 * dialog 22 otherwise, then asks the activity to show it.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class SampleLibraryRetryDialogClickListener2 implements DialogInterface.OnClickListener {
	final iKitabSampleLibrary library;

	SampleLibraryRetryDialogClickListener2(iKitabSampleLibrary library) {
		this.library = library;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (((iKitabApp)this.library.getApplication()).isArabic()) {
			library.showDialog(5);
		} else {
			library.showDialog(22);
		}
	}
}
