/*
 * On a dialog button press, asks the library activity to show dialog 5 when iKitabApp reports
 * Arabic and dialog 22 otherwise.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class LibraryDialogClickListener2 implements DialogInterface.OnClickListener {
	final iKitabLibrary library;

	LibraryDialogClickListener2(iKitabLibrary library) {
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
