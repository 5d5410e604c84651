/*
 * Dialog click handler that, whatever button id it receives, shows managed dialog 5 in Arabic mode
 * and 22 otherwise.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class RestoreDialogClickListener3 implements DialogInterface.OnClickListener
{
         final restoreBooksActivity activity;
	RestoreDialogClickListener3(restoreBooksActivity r){
		activity = r;
	}
	
    public void onClick(DialogInterface dialog, int id) {

		if(((iKitabApp)activity.getApplication()).isArabic())
			activity.showDialog(5);
		else
			activity.showDialog(22);
    }
}
