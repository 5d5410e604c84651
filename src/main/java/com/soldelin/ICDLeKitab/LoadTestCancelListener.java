/*
 * Dialog button listener for loadBooksActivityTest whose onClick does nothing beyond the dialog's
 * own handling.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class LoadTestCancelListener implements DialogInterface.OnClickListener {
	
	final loadBooksActivityTest test;
	
	LoadTestCancelListener(loadBooksActivityTest test) {
		this.test = test;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
	}

}
