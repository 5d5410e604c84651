/*
 * A dialog click listener that keeps the studentInfoActivity it was built with and takes no action
 * when clicked.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

	class StudentInfoDialogListener2 implements DialogInterface.OnClickListener {
		final studentInfoActivity activity;

		StudentInfoDialogListener2 (studentInfoActivity activityParam) {
			activity = activityParam;
		}

		@Override
		public void onClick (DialogInterface dialog, int which) {
		}
	}
