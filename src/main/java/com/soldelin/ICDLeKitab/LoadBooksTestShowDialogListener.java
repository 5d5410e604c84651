/*
 * On a click of any dialog button, asks the held loadBooksActivityTest to show dialog 5, just as
 * LoadBooksTestCancelListener2 does.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

	class LoadBooksTestShowDialogListener implements DialogInterface.OnClickListener {
		final loadBooksActivityTest activity;

		LoadBooksTestShowDialogListener (loadBooksActivityTest activityParam) {
			activity = activityParam;
		}

		@Override
		public void onClick (DialogInterface dialog, int which) {
			activity.showDialog (5);
		}
	}
