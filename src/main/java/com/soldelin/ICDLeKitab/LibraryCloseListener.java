/*
 * Dialog button listener bound to an iKitabLibrary. onClick has no statements, so pressing the
 * button triggers nothing in this class.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class LibraryCloseListener implements DialogInterface.OnClickListener
{
	final iKitabLibrary library;
	LibraryCloseListener(iKitabLibrary library)
	{
		this.library = library;
	}

	public void onClick(DialogInterface paramDialogInterface, int paramInt)
	{
	}
}
