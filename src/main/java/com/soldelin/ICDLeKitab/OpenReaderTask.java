/*
 * Starts the sample book reader from the sample library, reached through the unzip task's owner,
 * with request code 0.
 */
package com.soldelin.ICDLeKitab;

import android.content.Intent;

class OpenReaderTask implements Runnable {
	
	final UnzipBookTask2 owner;
	
	OpenReaderTask(UnzipBookTask2 mOwner){
		owner = mOwner;
	}
	public void run(){
		Intent intent = new Intent(owner.owner.library.context, SampleBookReader.class);
		owner.owner.library.startActivityForResult(intent, 0);
	}

}
