/*
 * Posted by SampleBookUnzipRunnable. It starts BookReader, not SampleBookReader, from the download
 * task's outer activity with request code 0.
 */
package com.soldelin.ICDLeKitab;

import android.content.Intent;

class SampleBookReaderStarter implements Runnable
{
	final SampleBookUnzipRunnable owner;
	
	SampleBookReaderStarter(SampleBookUnzipRunnable owner)
	{
		this.owner = owner;
	}

	@Override
	public void run() 
	{
		  Intent intent = new Intent(owner.owner.outer.context, BookReader.class);
		  owner.owner.outer.startActivityForResult(intent, 0);
	}
}
