/*
 * Finishes a sign-out on the UI thread: it hides the progress dialog, finishes the host activity,
 * clears the saved user and then launches the iKitab activity with request code 0.
 */
package com.soldelin.ICDLeKitab;

import android.content.Intent;

class FinishAndOpenIKitabRunnable implements Runnable
{
	final SignOutRunnable6 owner;
	
	FinishAndOpenIKitabRunnable(SignOutRunnable6 outer)
	{
		owner = outer;
	}
		
	@Override
	public void run()
	{
		owner.owner.activity.signoutProgressDialog.hide();
		owner.owner.activity.hostActivity.finish();

		((iKitabApp) owner.owner.activity.getApplication()).clearSavedUser();
		Intent intent = new Intent(owner.owner.activity.hostActivity, iKitab.class);
		owner.owner.activity.startActivityForResult(intent, 0);
	}
}
