/*
 * On a dialog button click, shows dialog 5 on the library if the app reports Arabic and dialog 22
 * otherwise; only the id differs between the branches.
 */
package com.soldelin.ICDLeKitab;

import android.app.Activity;
import android.content.DialogInterface;

class LibraryShowDialogListener implements DialogInterface.OnClickListener {

	final iKitabLibrary library;

	LibraryShowDialogListener(iKitabLibrary library) {
		this.library = library;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		final Activity activity;
		final int dialogId;
		if (((iKitabApp) this.library.getApplication())
				.isArabic()) {
			activity = this.library;
			dialogId = 5;
		} else {
			activity = this.library;
			dialogId = 22;
		}
		activity.showDialog(dialogId);
	}

}
