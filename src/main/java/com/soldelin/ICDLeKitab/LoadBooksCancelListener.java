/*
 * A dialog click listener that keeps the loadBooksActivity it was built with and takes no action
 * when any button is clicked.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

	class LoadBooksCancelListener implements DialogInterface.OnClickListener {
		final loadBooksActivity activity;
		LoadBooksCancelListener (loadBooksActivity activity) {
			this.activity = activity;
		}
		@Override
		public void onClick (DialogInterface dialog, int which) {
		}
	}
