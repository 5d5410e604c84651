/*
 * Dialog button handler holding a restoreBooksActivity. Its onClick is empty, so a click runs
 * nothing.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class RestoreBooksDismissListener implements DialogInterface.OnClickListener {
	private final restoreBooksActivity activity;

	RestoreBooksDismissListener(restoreBooksActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
	}
}
