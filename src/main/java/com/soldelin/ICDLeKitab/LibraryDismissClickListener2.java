/*
 * Dialog button listener for the library activity with an empty onClick; pressing the button runs
 * nothing here.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class LibraryDismissClickListener2 implements DialogInterface.OnClickListener {
	final iKitabLibrary library;

	LibraryDismissClickListener2(iKitabLibrary library) {
		this.library = library;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
