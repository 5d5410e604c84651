/*
 * Posted by LoadBooksSyncRunnable when the reply cannot be parsed (XmlPullParserException). It
 * logs the case and shows dialog 2 on the activity.
 */
package com.soldelin.ICDLeKitab;

class SyncParserErrorRunnable implements Runnable
{
	final LoadBooksSyncRunnable owner;
	
	SyncParserErrorRunnable(LoadBooksSyncRunnable owner)
	{
		this.owner = owner;
	}

	@Override
	public void run() 
	{
		System.out.println("performSynchronization XmlPullParserException DIALOG_SYNC_WS_ERROR");
		this.owner.activity.showDialog(2);
	}
}
