/*
 * Posted by LoadBooksSyncRunnable when an IOException not handled by an earlier catch occurs; it
 * shows dialog 1 on the activity.
 */
package com.soldelin.ICDLeKitab;

class SyncDialogRunnable implements Runnable
{
	final LoadBooksSyncRunnable owner;
	
	SyncDialogRunnable(LoadBooksSyncRunnable owner)
	{
		this.owner = owner;
	}

	@Override
	public void run() 
	{
		this.owner.activity.showDialog(1);
	}
}
