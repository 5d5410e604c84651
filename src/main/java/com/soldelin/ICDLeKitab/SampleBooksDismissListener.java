/*
 * Dialog button listener for sampleBooksActivity whose onClick does nothing, so a click gets only
 * the dialog's own handling.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class SampleBooksDismissListener  implements DialogInterface.OnClickListener {
	
	final sampleBooksActivity activity;
	
	SampleBooksDismissListener(sampleBooksActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
	}

}
