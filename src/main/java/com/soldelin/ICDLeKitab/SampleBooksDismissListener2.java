/*
 * Receives a sample-books dialog button click and performs no action, leaving the dialog's default
 * behavior in effect.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class SampleBooksDismissListener2 implements DialogInterface.OnClickListener {
      

	sampleBooksActivity activity;
	
	SampleBooksDismissListener2(sampleBooksActivity activity) { // constructor
		this.activity = activity;
	}
	
	public void onClick (DialogInterface dialog, int which) {
        /*exit dialog here*/
	}
	
	
	

}
