/*
 * Dialog button listener for iKitabSampleLibrary whose onClick does nothing, so a click gets only
 * the dialog's own handling.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class SampleLibraryCancelListener2 implements DialogInterface.OnClickListener {

	final iKitabSampleLibrary library;

	SampleLibraryCancelListener2(iKitabSampleLibrary library) {
		this.library = library;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
	}

}
