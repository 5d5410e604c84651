/*
 * Starts the BookReader activity for result. It uses the activity reached through
 * BookUnzipRunnable's listener and is posted once extraction has finished.
 */
package com.soldelin.ICDLeKitab;

import android.content.Intent;

class OpenBookReaderRunnable implements Runnable {
	private final BookUnzipRunnable owner;
	
	OpenBookReaderRunnable(BookUnzipRunnable owner){
		this.owner = owner;
	}
	
	public void run(){
		Intent bookReader = new Intent(owner.owner.activity.context,
				BookReader.class);
		owner.owner.activity.startActivityForResult(bookReader, 0);
	}
}
