/*
 * Dialog button listener whose click handler has an empty body, so a click runs no code of its own
 * here.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class KitabCancelListener3 implements android.content.DialogInterface.OnClickListener {
	final iKitab kitab;

    public void onClick(DialogInterface dialog, int id) {
  	}

	KitabCancelListener3(iKitab kitab) {
		this.kitab = kitab;
	}
}
