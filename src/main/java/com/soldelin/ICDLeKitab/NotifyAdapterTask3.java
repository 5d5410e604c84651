/*
 * Redraws the book list of the save task's activity by notifying its adapter of changed data.
 */
package com.soldelin.ICDLeKitab;

class NotifyAdapterTask3 implements Runnable {
		
		final BookDataSaveTask owner;
		
		NotifyAdapterTask3(BookDataSaveTask mOwner){
			owner = mOwner;
		}
		public void run(){
			owner.activity.bookAdapter.notifyDataSetChanged();
		}
	}
