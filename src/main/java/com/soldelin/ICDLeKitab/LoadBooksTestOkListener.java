/*
 * Dialog button listener that makes the loadBooksActivityTest show dialog 5 on any click,
 * whichever button id is passed in.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class LoadBooksTestOkListener implements android.content.DialogInterface.OnClickListener {
	final loadBooksActivityTest activity;

    public void onClick(DialogInterface dialog, int id) {
    	activity.showDialog(5);
  	}

	LoadBooksTestOkListener(loadBooksActivityTest activity) {
		this.activity = activity;
	}
}
