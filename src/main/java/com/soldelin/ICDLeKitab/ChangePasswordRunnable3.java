/*
 * Sends the change-password request on a worker thread and turns its outcome into one UI task,
 * which is posted to the activity's library layout so that the work runs on the main thread. The
 * reply is compared case-insensitively with the success and invalid-password resource strings, and
 * any other reply gets its own task.
 */
package com.soldelin.ICDLeKitab;

import android.view.View;

import app.bookprogress.ChangePasswordRequest;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.net.UnknownHostException;

class ChangePasswordRunnable3 implements Runnable
{
	final ChangePasswordClickListener2 owner;
	final ChangePasswordRequest request;
	
	ChangePasswordRunnable3(ChangePasswordClickListener2 outer, ChangePasswordRequest req)
	{
		owner = outer;
		request = req;
	}

	@Override
	public void run()
	{
		try
		{
			request.updatePassword();
			// The reply is matched against localized resources, so the server text has to equal
			// them apart from letter case.
			String result = request.getResponse();
			
			if (result.equalsIgnoreCase(owner.activity.getString(R.string.change_pw_success)))
			{
				owner.activity.libraryLayout.post(new DelayedDialogRunnable(this));
			}
			else if (result.equalsIgnoreCase(owner.activity.getString(R.string.invalid_pw)))
			{
				owner.activity.libraryLayout.post(new ShowLoadDialogRunnable(this));
			}
			else
			{
				owner.activity.libraryLayout.post(new ShowImportDialogRunnable(this));
			}
		}
		catch (UnknownHostException e)
		{
			// UnknownHostException is a subclass of IOException, so it must be caught before the
			// general IOException handler.
			owner.activity.libraryLayout.post(new HideProgressShowDialog9(this));
		}
		catch (SoapFault se)
		{
			owner.activity.libraryLayout.post(new HideProgressShowDialog10(this));
		}
		catch (XmlPullParserException pe)
		{
			owner.activity.libraryLayout.post(new HideProgressShowDialog10Sj(this));
		}
		catch (IOException e)
		{
			owner.activity.libraryLayout.post(new ShowDialogTask4(this));
		}
	}
}
