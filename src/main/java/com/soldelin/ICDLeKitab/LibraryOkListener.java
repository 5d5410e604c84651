/*
 * Dialog button listener whose onClick does nothing, so a click gets only the dialog's own
 * handling.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class LibraryOkListener implements DialogInterface.OnClickListener {

	final iKitabLibrary library;

	LibraryOkListener(iKitabLibrary library) {
		this.library = library;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
	}

}
