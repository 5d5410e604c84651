/*
 * Dialog button listener for loadBooksActivityTest whose click handler is empty, so a click runs
 * no code of its own.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class LoadBooksTestDialogListener3 implements android.content.DialogInterface.OnClickListener {
	final loadBooksActivityTest activity; 

    public void onClick(DialogInterface dialog, int id) {
  	}

	LoadBooksTestDialogListener3(loadBooksActivityTest activity) {
		this.activity = activity;
	}
}
