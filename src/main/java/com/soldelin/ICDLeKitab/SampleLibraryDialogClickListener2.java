/*
 * On a dialog button press, the sample library shows dialog 5 when iKitabApp reports Arabic and
 * dialog 22 otherwise.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class SampleLibraryDialogClickListener2 implements DialogInterface.OnClickListener {
	final iKitabSampleLibrary library;

	SampleLibraryDialogClickListener2(iKitabSampleLibrary library) {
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
