/*
 * Dialog button listener for iKitabSampleLibrary with an empty onClick; a press triggers no action
 * here.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class SampleDismissClickListener implements DialogInterface.OnClickListener {
	final iKitabSampleLibrary library;

	SampleDismissClickListener(iKitabSampleLibrary library) {
		this.library = library;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
