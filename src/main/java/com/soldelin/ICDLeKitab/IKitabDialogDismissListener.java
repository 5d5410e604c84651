/*
 * Dialog button handler holding an iKitab activity. Its onClick body is empty, so a click does
 * nothing further.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class IKitabDialogDismissListener implements DialogInterface.OnClickListener {
	private final iKitab activity;
	
	IKitabDialogDismissListener(iKitab activity){
		this.activity = activity;
	}
	

	@Override
	public void onClick(DialogInterface dialog, int which) {}
}
