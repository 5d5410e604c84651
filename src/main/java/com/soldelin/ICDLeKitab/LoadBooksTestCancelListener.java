/*
 * Button listener for loadBooksActivityTest dialogs. Its onClick is empty, so a press runs no code
 * from this class.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class LoadBooksTestCancelListener implements DialogInterface.OnClickListener
{
	final loadBooksActivityTest test;
	LoadBooksTestCancelListener(loadBooksActivityTest test)
	{
		this.test = test;
	}

	public void onClick(DialogInterface paramDialogInterface, int paramInt)
	{
	}
}
