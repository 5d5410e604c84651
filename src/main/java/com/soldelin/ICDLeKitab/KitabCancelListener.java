package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class KitabCancelListener implements DialogInterface.OnClickListener {
      

	iKitab i;
	
	KitabCancelListener(iKitab kitab) { // constructor
		this.i = kitab;
	}
	
	public void onClick (DialogInterface dialog, int which) {
        /*exit dialog here*/
	}
	
	
	

}
