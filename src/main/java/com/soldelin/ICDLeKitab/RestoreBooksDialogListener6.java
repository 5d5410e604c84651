package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

/**
 * Dialog click listener that does nothing when the button is pressed.
 */
class RestoreBooksDialogListener6 implements android.content.DialogInterface.OnClickListener {

	/**
	 * Instantiates a new restore books dialog listener6.
	 *
	 * @param activity the activity
	 */
	RestoreBooksDialogListener6(restoreBooksActivity activity) {
		// The activity is stored but onClick never reads it; pressing the button does nothing
		// beyond the dialog's own close.
		this.activity = activity;
	}

	/* (non-Javadoc)
	 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
	 */
	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
	}

	/** The activity. */
	final restoreBooksActivity activity;
}
