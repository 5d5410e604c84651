/*
 * When its dialog button is pressed, opens dialog 5 of restoreBooksActivity if the app language is
 * Arabic, and dialog 22 if it is not.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class RestoreBooksErrorListenerAlt implements DialogInterface.OnClickListener
{
	final restoreBooksActivity activity;
	
	RestoreBooksErrorListenerAlt(restoreBooksActivity outer)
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
