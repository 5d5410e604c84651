/*
 * Dialog button listener for the sample library whose onClick is empty; the press itself performs
 * no work.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class SampleLibraryDismissClickListener2 implements DialogInterface.OnClickListener {
	final iKitabSampleLibrary library;

	SampleLibraryDismissClickListener2(iKitabSampleLibrary library) {
		this.library = library;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
