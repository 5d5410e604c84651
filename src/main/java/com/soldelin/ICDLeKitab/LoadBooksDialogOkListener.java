/*
 * Dialog button listener that makes the loadBooksActivity show dialog 5 on any click; the button
 * id is not checked.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class LoadBooksDialogOkListener implements
		android.content.DialogInterface.OnClickListener {
	final loadBooksActivity activity;

	public void onClick(DialogInterface dialog, int id) {
		activity.showDialog(5);
	}

	LoadBooksDialogOkListener(loadBooksActivity activity) {
		this.activity = activity;
	}
}
