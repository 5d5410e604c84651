/*
 * Button listener holding a loadBooksActivityTest. Its onClick has an empty body, so the button
 * adds no behaviour of its own.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class LoadBooksTestDismissListener implements DialogInterface.OnClickListener
{
	final loadBooksActivityTest test;
	LoadBooksTestDismissListener(loadBooksActivityTest test)
	{
		this.test = test;
	}

	public void onClick(DialogInterface paramDialogInterface, int paramInt)
	{
	}
}
