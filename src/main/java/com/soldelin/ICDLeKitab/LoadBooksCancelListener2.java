/*
 * Dialog button listener whose click handler is empty, so pressing the button runs no code of its
 * own here.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class LoadBooksCancelListener2 implements android.content.DialogInterface.OnClickListener {
	final loadBooksActivity activity;

	public void onClick(DialogInterface dialog, int id) {
	}

	LoadBooksCancelListener2(loadBooksActivity activity) {
		this.activity = activity;
	}
}
