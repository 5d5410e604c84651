/*
 * Dialog button handler with an empty body, so pressing the button only lets the dialog close as
 * alert dialogs do by default.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class LibraryCancelListener2 implements DialogInterface.OnClickListener
{
	final iKitabLibrary library;
	
	LibraryCancelListener2(iKitabLibrary outer)
	{
		library = outer;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id)
	{
		// nothing to do
	}
}
