package com.soldelin.ICDLeKitab;

import android.content.Intent;

/**
 * Starts BookReader from the library activity once unzipping is done.
 */
class OpenBookReaderRunnable2 implements Runnable
{
	final BookUnzipTask owner;
	
	OpenBookReaderRunnable2(BookUnzipTask outer)
	{
		owner = outer;
	}
	
	@Override
	public void run()
	{
		Intent intent = new Intent(owner.owner.host.activity.activityContext, BookReader.class);							
		owner.owner.host.activity.startActivityForResult(intent, 0);
	}
}
