/*
 * A dialog click listener that keeps the iKitab activity it was built with and takes no action
 * when clicked.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

	class IKitabDialogListener implements DialogInterface.OnClickListener {
		final iKitab kitab;
		IKitabDialogListener (iKitab kitab) {
			this.kitab = kitab;
		}
		@Override
		public void onClick (DialogInterface dialog, int which) {
		}
	}
