/*
 * Dialog button handler holding a loadBooksActivity. Its onClick body is empty, so a click runs
 * nothing.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class LoadBooksDismissListener implements DialogInterface.OnClickListener{
	private final loadBooksActivity activity;
	
	LoadBooksDismissListener(loadBooksActivity activity){
		this.activity = activity;
	}
	
	public void onClick(DialogInterface dialog, int which) {
	}
}
