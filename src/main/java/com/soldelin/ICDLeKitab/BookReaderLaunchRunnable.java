/*
 * Posted by BookUnzipTaskRunnable so it runs on the UI thread. It starts BookReader from the
 * library of the click listener with request code 0.
 */
package com.soldelin.ICDLeKitab;

import android.content.Intent;

class BookReaderLaunchRunnable implements Runnable
{
	final BookUnzipTaskRunnable owner;
	
	BookReaderLaunchRunnable(BookUnzipTaskRunnable owner)
	{
		this.owner = owner;
	}

	@Override
	public void run() 
	{
		Intent intent = new Intent(owner.owner.library.context, BookReader.class);
		owner.owner.library.startActivityForResult(intent, 0);
	}
}
