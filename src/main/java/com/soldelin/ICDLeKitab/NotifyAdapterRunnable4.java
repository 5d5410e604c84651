/*
 * Tells the activity's book list adapter that its data changed, so the list redraws from its
 * current data.
 */
package com.soldelin.ICDLeKitab;

class NotifyAdapterRunnable4 implements Runnable
{
         final DeleteBookClickListener owner;
	NotifyAdapterRunnable4(DeleteBookClickListener zj){
		owner = zj;
	}
	
	public void run(){
		owner.activity.bookListAdapter.notifyDataSetChanged();
	}
}
