/*
 * Click handler for a restore-books dialog button that follows up with another dialog: id 5 when
 * the app is in Arabic, id 22 otherwise.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class RestoreBooksErrorListenerB implements DialogInterface.OnClickListener
{
	final restoreBooksActivity activity;
	
	RestoreBooksErrorListenerB(restoreBooksActivity outer)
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
