/*
 * Starts the BookReader activity from the library, reached through the unzip task's owner chain,
 * and expects a result with request code 0.
 */
package com.soldelin.ICDLeKitab;

import android.content.Intent;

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
		Intent intent = new Intent(owner.owner.holder.library.context, BookReader.class);							
		owner.owner.holder.library.startActivityForResult(intent, 0);
	}
}
