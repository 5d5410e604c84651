package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

	/**
	 * A dialog click listener that keeps the loadBooksActivityTest it was built with and takes no
	 * action when any button is clicked.
	 */
	class LoadBooksTestClickListener implements DialogInterface.OnClickListener {
		final loadBooksActivityTest activity;
		LoadBooksTestClickListener (loadBooksActivityTest activityParam) {
			activity = activityParam;
		}
		@Override
		public void onClick (DialogInterface dialog, int which) {
		}
	}
