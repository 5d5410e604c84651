/*
 * Posted to rootLayout by BookUnzipRunnable2 after extraction. It starts SampleBookReader from the
 * sample library with request code 0.
 */
package com.soldelin.ICDLeKitab;

import android.content.Intent;

class SampleBookReaderLauncher implements Runnable
{
	final BookUnzipRunnable2 owner;
	SampleBookReaderLauncher(BookUnzipRunnable2 owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
	  Intent intent = new Intent(owner.owner.library.context, SampleBookReader.class);
	  owner.owner.library.startActivityForResult(intent, 0);
	}
}
