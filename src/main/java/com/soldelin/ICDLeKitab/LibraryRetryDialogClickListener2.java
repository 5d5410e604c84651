/*
 * Retry button handler for the library activity: shows dialog 5 when iKitabApp reports Arabic and
 * dialog 22 otherwise, the same choice as LibraryDialogClickListener2.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class LibraryRetryDialogClickListener2 implements DialogInterface.OnClickListener {
	final iKitabLibrary library;

	LibraryRetryDialogClickListener2(iKitabLibrary library) {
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
