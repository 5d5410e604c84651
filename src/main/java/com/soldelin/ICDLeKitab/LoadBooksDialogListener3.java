/*
 * Click listener kept with a loadBooksActivity whose onClick is empty, so a click runs no action
 * of its own.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class LoadBooksDialogListener3 implements android.content.DialogInterface.OnClickListener {
	final loadBooksActivity activity;
	
	LoadBooksDialogListener3(loadBooksActivity activity) {
        this.activity = activity;
    }
	
	public void onClick(DialogInterface dialog, int which) { 
    }
}
