/*
 * A dialog click listener that keeps the iKitabLibrary it was built with and takes no action when
 * clicked.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

	class LibraryDialogListener3 implements DialogInterface.OnClickListener {
		final iKitabLibrary library;
		LibraryDialogListener3 (iKitabLibrary library) {
			this.library = library;
		}
		@Override
		public void onClick (DialogInterface dialog, int which) {
		}
	}
