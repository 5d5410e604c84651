/*
 * A button handler whose onClick does nothing, so a tap performs no action beyond the dialog's own
 * behaviour.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class NoOpDialogClickListener implements DialogInterface.OnClickListener {
	iKitabSampleLibrary library;

	NoOpDialogClickListener(iKitabSampleLibrary library) {
		this.library = library;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int button) {
	}
}
