/*
 * Dialog button listener for iKitab whose onClick is empty, so a press runs no code of its own.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class KitabDismissClickListener implements DialogInterface.OnClickListener {
	final iKitab kitab;

	KitabDismissClickListener(iKitab kitab) {
		this.kitab = kitab;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
