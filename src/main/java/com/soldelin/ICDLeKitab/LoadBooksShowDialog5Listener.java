/*
 * Dialog button handler that opens the load-books activity's dialog 5, chaining one dialog into
 * the next.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class LoadBooksShowDialog5Listener implements DialogInterface.OnClickListener
{
	final loadBooksActivity activity;
	
	LoadBooksShowDialog5Listener(loadBooksActivity outer)
	{
		activity = outer;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id)
	{
		activity.showDialog(5);
	}
}
