/*
 * Click listener kept with a restoreBooksActivity whose onClick is empty, so a click runs no
 * action of its own.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class RestoreBooksDialogListener4 implements android.content.DialogInterface.OnClickListener {
	final restoreBooksActivity activity;
	
	RestoreBooksDialogListener4(restoreBooksActivity activity) {
        this.activity = activity;
    }
	
	public void onClick(DialogInterface dialog, int which) { 
    }
}
