package com.soldelin.ICDLeKitab;

import app.bookprogress.SignOutRequest;

import java.io.IOException;
import java.net.UnknownHostException;

/**
 * The Class SignOutRunnable6.
 */
class SignOutRunnable6 implements Runnable {

	/** The owner. */
	final ConfirmDownloadDialogListener owner;

	/** The task. */
	final SignOutRequest task;

	/**
	 * Instantiates a new sign out runnable6.
	 *
	 * @param syncController the sync controller
	 * @param signOutRequest the sign out request
	 */
	SignOutRunnable6(ConfirmDownloadDialogListener syncController, SignOutRequest signOutRequest) {
		this.owner = syncController;
		this.task = signOutRequest;
	}

	/**
	 * Sends the sign-out request and posts the matching UI update.
	 */
	@Override
	public void run() {
		try {
			// Every UI change below goes through libraryLayout.post, so it runs on the UI thread
			// whichever thread calls run().
			task.logout();
			String s = task.getResponse();
			
			// The reply is matched case-insensitively against localized string resources; any
			// other reply falls through to the dialog-6 runnable.
			if (s.equalsIgnoreCase(owner.activity.getString(R.string.signout_success))) {
				owner.activity.libraryLayout.post(new FinishAndOpenIKitabRunnable(this));
			}
			else if (s.equalsIgnoreCase(owner.activity.getString(R.string.no_device))) {
				owner.activity.libraryLayout.post(new FinishAndOpenIKitabRunnableAlt(this));
			}
			else{
				owner.activity.libraryLayout.post(new ShowDialog6Runnable(this));
			}
		} catch (UnknownHostException unknownhostexception) {
			owner.activity.libraryLayout.post(new HideProgressDialogTask(this));				
			unknownhostexception.printStackTrace();
		} catch (org.ksoap2.SoapFault e) {
			owner.activity.libraryLayout.post(new HideProgressShowDialogTask(this));
			e.printStackTrace();
		} 
		catch (org.xmlpull.v1.XmlPullParserException e) {
			owner.activity.libraryLayout.post(new HideProgressShowSixTask(this));				
			e.printStackTrace();
		}
		catch (IOException e) {
			owner.activity.libraryLayout.post(new HideProgressDialogRunnable(this));
			e.printStackTrace();
		}
	}
}
