/*
 * Dialog click listener that holds an iKitab reference; pressing its button does nothing.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class DialogOkListener implements DialogInterface.OnClickListener {
	final iKitab kitab;

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

	DialogOkListener(iKitab i) {
		kitab = i;
	}
}
