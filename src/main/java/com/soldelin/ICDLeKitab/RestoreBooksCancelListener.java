/*
 * Cancel listener for a restoreBooksActivity dialog. Its onClick body is empty, so the click
 * triggers no action of its own.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class RestoreBooksCancelListener implements DialogInterface.OnClickListener {

	final restoreBooksActivity activity;
	RestoreBooksCancelListener(restoreBooksActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		
	}

}
