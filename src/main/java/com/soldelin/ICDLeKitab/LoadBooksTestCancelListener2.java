/*
 * On a click of any dialog button, whatever the which value, asks the held loadBooksActivityTest
 * to show dialog 5.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

	class LoadBooksTestCancelListener2 implements DialogInterface.OnClickListener {
		final loadBooksActivityTest activity;

		LoadBooksTestCancelListener2 (loadBooksActivityTest activityParam) {
			activity = activityParam;
		}

		@Override
		public void onClick (DialogInterface dialog, int which) {

			activity.showDialog (5);
		}
	}
