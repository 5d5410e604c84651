/*
 * Dialog button handler holding an iKitabLibrary. Its onClick body is empty, so a click runs
 * nothing.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class LibraryDismissListener implements DialogInterface.OnClickListener {
	private final iKitabLibrary library;
	
	LibraryDismissListener(iKitabLibrary library){
		this.library = library;
	}
	
	public void onClick(DialogInterface dialog, int which) {
	}
}
