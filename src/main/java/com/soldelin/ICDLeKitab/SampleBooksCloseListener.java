/*
 * Handles a close button click on a sample-books dialog by doing nothing, so only the dialog's
 * default handling applies.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class SampleBooksCloseListener implements DialogInterface.OnClickListener {
      

	sampleBooksActivity activity;
	
	SampleBooksCloseListener(sampleBooksActivity activity) { // constructor
		this.activity = activity;
	}
	
	public void onClick (DialogInterface dialog, int which) {
        /*exit dialog here*/
	}
	
	
	

}
