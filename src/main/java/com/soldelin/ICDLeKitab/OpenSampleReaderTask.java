/*
 * Starts SampleBookReader from the sample library with request code 0; UnzipBookTask3 posts this
 * once extraction has finished.
 */
package com.soldelin.ICDLeKitab;

import android.content.Intent;

class OpenSampleReaderTask implements Runnable {
	final UnzipBookTask3 owner;

	public void run() {
		final Intent readerActivityIntent = new Intent(owner.library.context,
				SampleBookReader.class);

		owner.library.startActivityForResult(readerActivityIntent, 0);
	}

	OpenSampleReaderTask(UnzipBookTask3 owner) {
		this.owner = owner;
	}
}
