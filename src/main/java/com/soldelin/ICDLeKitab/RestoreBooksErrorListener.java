/*
 * Dialog button handler that opens restoreBooksActivity's dialog 5 when the app is in Arabic and
 * dialog 22 otherwise, chaining one dialog into another.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class RestoreBooksErrorListener implements DialogInterface.OnClickListener
{
	final restoreBooksActivity activity;
	
	RestoreBooksErrorListener(restoreBooksActivity outer)
	{
		activity = outer;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id)
	{
		if (((iKitabApp) activity.getApplication()).isArabic())
		{
			activity.showDialog(5);
		}
		else
		{
			activity.showDialog(22);
		}
	}
}
