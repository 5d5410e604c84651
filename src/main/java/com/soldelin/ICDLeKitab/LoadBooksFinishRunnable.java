/*
 * Sets syncStarted on the activity and then calls refreshAccount, in that order.
 */
package com.soldelin.ICDLeKitab;

class LoadBooksFinishRunnable implements Runnable {
	private final loadBooksActivity activity;
	
	LoadBooksFinishRunnable(loadBooksActivity activity){
		this.activity = activity;
	}
	
	public void run(){
		activity.syncStarted = true;
		activity.refreshAccount();
	}
}
