/*
 * Dialog click listener whose onClick does nothing, for buttons that need no action of their own.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class EmptyDialogClickListener2 implements
		DialogInterface.OnClickListener {
         final  iKitabLibrary library;

	EmptyDialogClickListener2(iKitabLibrary l) {
		library = l;
	}

	public void onClick(DialogInterface dialog, int id) {
	}

}
