/*
 * Handles a neutral dialog click by doing nothing, so the dialog's own default handling is all
 * that happens.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class KitabNeutralListener implements DialogInterface.OnClickListener {
      

	iKitab kitab;
	
	KitabNeutralListener(iKitab kitab) { // constructor
		this.kitab = kitab;
	}
	
	public void onClick (DialogInterface dialog, int which) {
        /*exit dialog here*/
	}
	
	
	

}
