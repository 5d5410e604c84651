/*
 * Downloads the given key and value with FileDownloader on the calling thread, then posts
 * NotifyAdapterRunnable3 to the library's root layout so the follow-up runs on the UI thread.
 */
package com.soldelin.ICDLeKitab;

class SampleLibraryStoreRunnable implements Runnable
{
	final iKitabSampleLibrary library;
	final String key;
	final String value;
	
	SampleLibraryStoreRunnable(iKitabSampleLibrary lib, String k, String v)
	{
		library = lib;
		key = k;
		value = v;
	}
	
	@Override
	public void run()
	{
		FileDownloader.download(key, value);
		library.rootLayout.post(new NotifyAdapterRunnable3(this));
	}
}
