/*
 * Dialog button handler holding an iKitabSampleLibrary. Its onClick body is empty, so a click does
 * nothing.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class SampleLibraryDismissListener2 implements DialogInterface.OnClickListener{
	private final iKitabSampleLibrary library;
	
	SampleLibraryDismissListener2(iKitabSampleLibrary library){
		this.library = library;
	}
	
	public void onClick(DialogInterface dialog, int whichButton) {
	}
}
