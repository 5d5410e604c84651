/*
 * On a dialog button click, asks sampleBooksActivity to show its dialog 5, with no language
 * switch.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class SampleBooksShowDialog5Listener implements DialogInterface.OnClickListener {

	final sampleBooksActivity activity;

	SampleBooksShowDialog5Listener(sampleBooksActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		this.activity.showDialog(5);
	}

}
