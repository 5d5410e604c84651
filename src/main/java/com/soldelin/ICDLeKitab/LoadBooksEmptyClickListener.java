/*
 * Button handler that does nothing on click; the alert dialog closes on its own after any button
 * press.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class LoadBooksEmptyClickListener implements DialogInterface.OnClickListener
{
	final loadBooksActivity activity;
	
	LoadBooksEmptyClickListener(loadBooksActivity outer)
	{
		activity = outer;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id)
	{
		// nothing to do
	}
}
