/*
 * Empty dialog click handler for the load-books screen, so pressing its button just dismisses the
 * dialog by default.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class LoadBooksNoOpListener implements DialogInterface.OnClickListener
{
	final loadBooksActivity activity;
	
	LoadBooksNoOpListener(loadBooksActivity outer)
	{
		activity = outer;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id)
	{
		// nothing to do
	}
}
