/*
 * Completes sign-out on the UI thread by hiding the progress dialog, finishing the host activity,
 * clearing the saved user and starting iKitab with request code 0.
 */
package com.soldelin.ICDLeKitab;

import android.content.Intent;

class FinishAndOpenIKitabRunnableAlt implements Runnable
{
	final SignOutRunnable6 owner;
	
	FinishAndOpenIKitabRunnableAlt(SignOutRunnable6 outer)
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
