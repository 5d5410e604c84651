/*
 * Takes a dialog button click without acting on it, so only the dialog's default handling applies.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class KitabOkListener implements DialogInterface.OnClickListener {
      

	iKitab kitab;
	
	KitabOkListener(iKitab kitab) { // constructor
		this.kitab = kitab;
	}
	
	public void onClick (DialogInterface dialog, int which) {
        /*exit dialog here*/
	}
	
	
	

}
