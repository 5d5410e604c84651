/*
 * Dialog button listener for restoreBooksActivity whose click handler is empty, so a click runs no
 * code here.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class RestoreBooksCancelListener4 implements
		android.content.DialogInterface.OnClickListener {
	final restoreBooksActivity activity;

	public void onClick(DialogInterface dialog, int id) {
	}

	RestoreBooksCancelListener4(restoreBooksActivity activity) {
		this.activity = activity;
	}
}
