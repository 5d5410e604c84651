/*
 * Notifies the load screen's book adapter that its data changed, so the list redraws.
 */
package com.soldelin.ICDLeKitab;

class NotifyAdapterTask2 implements Runnable {
	
	final loadBooksActivity activity;
	
	NotifyAdapterTask2(loadBooksActivity mOwner){
		
		activity = mOwner;
		
	}
	public void run(){
		activity.bookAdapter.notifyDataSetChanged();
	}
}
