/*
 * A dialog click listener that keeps the restoreBooksActivity it was built with and takes no
 * action when clicked.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

	class RestoreBooksClickListener implements DialogInterface.OnClickListener {
		final restoreBooksActivity activity;
		RestoreBooksClickListener (restoreBooksActivity activityParam) {
			activity = activityParam;
		}
		@Override
		public void onClick (DialogInterface dialog, int which) {

		}
	}
