/*
 * Dialog button listener for sampleBooksActivity whose onClick is empty, so pressing the button
 * runs no code here.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class SampleBooksDismissClickListener implements DialogInterface.OnClickListener {
	final sampleBooksActivity activity;

	SampleBooksDismissClickListener(sampleBooksActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
