/*
 * Dialog button listener holding an iKitabLibrary reference. Its onClick body is empty, so a press
 * runs no code of its own.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class LibraryCancelListener implements DialogInterface.OnClickListener
{
	final iKitabLibrary library;
	LibraryCancelListener(iKitabLibrary library)
	{
		this.library = library;
	}

	public void onClick(DialogInterface paramDialogInterface, int paramInt)
	{
	}
}
