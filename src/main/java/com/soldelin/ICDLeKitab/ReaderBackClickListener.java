/*
 * Click handler for a SampleBookReader control that calls the reader's decreaseFont on every
 * click.
 */
package com.soldelin.ICDLeKitab;

import android.view.View;

class ReaderBackClickListener implements View.OnClickListener {
	
	final SampleBookReader reader;
	ReaderBackClickListener(SampleBookReader reader) {
		this.reader = reader;
	}

	@Override
	public void onClick(View v) {

		reader.decreaseFont();
	}

}
