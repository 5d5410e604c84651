/*
 * Tells the library's picture adapter that its data changed so the bound view redraws; adapters
 * must be notified on the UI thread.
 */
package com.soldelin.ICDLeKitab;

class LibraryNotifyRunnable implements Runnable
{
	final iKitabLibrary library;
	
	LibraryNotifyRunnable(iKitabLibrary outer)
	{
		library = outer;
	}
	
	@Override
	public void run()
	{
		library.pictureAdapter.notifyDataSetChanged();
	}
}
