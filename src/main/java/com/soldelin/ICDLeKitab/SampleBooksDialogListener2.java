/*
 * Dialog button handler that opens dialog 5 on sampleBooksActivity. Unlike the library handlers,
 * it has no language check.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class SampleBooksDialogListener2 implements DialogInterface.OnClickListener{
	private final sampleBooksActivity activity;

	SampleBooksDialogListener2(sampleBooksActivity activity){
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int whichButton) {
		activity.showDialog(5);
	}
}
