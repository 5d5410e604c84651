/*
 * Runnable that tells the library's book adapter its data changed, so any attached list view
 * redraws.
 */
package com.soldelin.ICDLeKitab;

class NotifyAdapterRunnable3 implements Runnable {

    final SampleLibraryStoreRunnable storeRunnable;

    public void run() {
    	storeRunnable.library.bookAdapter.notifyDataSetChanged();        
    	
    }
	NotifyAdapterRunnable3(SampleLibraryStoreRunnable netbookrunnable)
    {
		storeRunnable = netbookrunnable;
    }
}
