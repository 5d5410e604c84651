/*
 * Click listener that asks its loadBooksActivityTest to show dialog 5, whichever button was
 * pressed and ignoring both arguments.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class LoadBooksTestDialogListener2 implements android.content.DialogInterface.OnClickListener {
	final loadBooksActivityTest activity;
	
	LoadBooksTestDialogListener2(loadBooksActivityTest activity) {
        this.activity = activity;
    }
	
	public void onClick(DialogInterface dialog, int which) { 
        activity.showDialog(5);
    }
}
