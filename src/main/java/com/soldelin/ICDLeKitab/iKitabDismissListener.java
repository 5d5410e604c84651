/*
 * Dialog button handler with no action, leaving the default dismissal on click as its only effect.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class iKitabDismissListener implements DialogInterface.OnClickListener
{
	final iKitab activity;
	
	iKitabDismissListener(iKitab outer)
	{
		activity = outer;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id)
	{
		// nothing to do
	}
}
