/*
 * Dialog button listener holding an iKitabLibrary; its empty onClick runs no code when the button
 * is pressed.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class LibraryRetryListener implements DialogInterface.OnClickListener
{
	final iKitabLibrary library;
	LibraryRetryListener(iKitabLibrary library)
	{
		this.library = library;
	}

	public void onClick(DialogInterface paramDialogInterface, int paramInt)
	{
	}
}
