/*
 * Dialog button listener for studentInfoActivity whose onClick body is empty, so the click does
 * nothing beyond the dialog's own handling.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class StudentInfoDialogListener implements DialogInterface.OnClickListener {

	final studentInfoActivity activity;
	StudentInfoDialogListener(studentInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		
	}

}
