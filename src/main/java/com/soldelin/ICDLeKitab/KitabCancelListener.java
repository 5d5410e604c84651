/*
 * Accepts a dialog button click and does nothing with it, so only the dialog's own default
 * handling applies.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class KitabCancelListener implements DialogInterface.OnClickListener {
      

	iKitab kitab;
	
	KitabCancelListener(iKitab kitab) { // constructor
		this.kitab = kitab;
	}
	
	public void onClick (DialogInterface dialog, int which) {
        /*exit dialog here*/
	}
	
	
	

}
