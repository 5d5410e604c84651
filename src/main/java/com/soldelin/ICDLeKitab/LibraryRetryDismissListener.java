/*
 * Retry dialog button handler holding an iKitabLibrary. Its onClick is empty, so a click runs
 * nothing.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class LibraryRetryDismissListener implements DialogInterface.OnClickListener {
	private final iKitabLibrary library;
	
	LibraryRetryDismissListener(iKitabLibrary library){
		this.library = library;
	}
	
	public void onClick(DialogInterface dialog, int which) {
	}
}
