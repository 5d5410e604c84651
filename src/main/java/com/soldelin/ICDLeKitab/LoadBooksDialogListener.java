/*
 * Dialog button listener tied to a loadBooksActivity. Its onClick body is empty, so registering it
 * adds no behaviour of its own.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class LoadBooksDialogListener implements DialogInterface.OnClickListener {

	final loadBooksActivity activity;
	LoadBooksDialogListener(loadBooksActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		
	}

}
