/*
 * Dialog button handler for an iKitab activity. A click runs no code of its own.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class IKitabDialogIgnoreListener implements DialogInterface.OnClickListener {
	private final iKitab activity;
	
	IKitabDialogIgnoreListener(iKitab activity){
		this.activity = activity;
	}
	
	public void onClick(DialogInterface dialog, int which) {
	}
 }
