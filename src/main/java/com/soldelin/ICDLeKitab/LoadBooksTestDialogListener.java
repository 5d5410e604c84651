/*
 * Dialog button listener tied to a loadBooksActivityTest. Its onClick body is empty, so
 * registering it adds no behaviour.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class LoadBooksTestDialogListener implements DialogInterface.OnClickListener {

	final loadBooksActivityTest test;
	LoadBooksTestDialogListener(loadBooksActivityTest test) {
		this.test = test;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		
	}

}
