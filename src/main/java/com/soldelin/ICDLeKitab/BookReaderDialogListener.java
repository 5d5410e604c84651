/*
 * A dialog click listener that keeps the BookReader it was built with and takes no action when a
 * button is clicked.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

	class BookReaderDialogListener implements DialogInterface.OnClickListener {
		final BookReader reader;
		BookReaderDialogListener (BookReader reader) {
			this.reader = reader;
		}
		@Override
		public void onClick (DialogInterface dialog, int which) {
		}
	}
