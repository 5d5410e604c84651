/*
 * Dialog button listener holding an iKitab reference. Its onClick is empty, so the button does
 * nothing beyond what the dialog does itself.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class KitabCancelListener2 implements DialogInterface.OnClickListener
{
	final iKitab kitab;
	KitabCancelListener2(iKitab kitab)
	{
		this.kitab = kitab;
	}

	public void onClick(DialogInterface paramDialogInterface, int paramInt)
	{
	}
}
