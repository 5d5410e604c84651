/*
 * A dialog click listener that keeps the studentInfoActivity it was built with and takes no action
 * when clicked.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

	class StudentInfoClickListener implements DialogInterface.OnClickListener {
		final studentInfoActivity activity;
		StudentInfoClickListener (studentInfoActivity activityParam) {
			activity = activityParam;
		}
		@Override
		public void onClick (DialogInterface dialog, int which) {

		}
	}
