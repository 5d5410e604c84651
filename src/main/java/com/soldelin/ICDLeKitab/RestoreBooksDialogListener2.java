/*
 * Dialog button listener for restoreBooksActivity whose onClick is empty, so it adds no behaviour
 * when clicked.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class RestoreBooksDialogListener2 implements DialogInterface.OnClickListener {
	final restoreBooksActivity activity;
	RestoreBooksDialogListener2(restoreBooksActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}

}
