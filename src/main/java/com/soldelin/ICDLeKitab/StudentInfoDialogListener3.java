/*
 * Click listener kept with a studentInfoActivity whose onClick is empty, so a click runs no action
 * of its own.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class StudentInfoDialogListener3 implements android.content.DialogInterface.OnClickListener {
	final studentInfoActivity activity;
	
	StudentInfoDialogListener3(studentInfoActivity activity) {
        this.activity = activity;
    }
	
	public void onClick(DialogInterface dialog, int which) { 
    }
}
