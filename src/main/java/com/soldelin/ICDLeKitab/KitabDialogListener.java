/*
 * Dialog button listener whose click handler has an empty body, so a click runs no code of its own
 * here.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class KitabDialogListener implements android.content.DialogInterface.OnClickListener {
	final iKitab kitab;

	public void onClick(DialogInterface dialog, int id) {
  	}

	KitabDialogListener(iKitab kitab) {
		super();
		this.kitab = kitab;
	}
}
