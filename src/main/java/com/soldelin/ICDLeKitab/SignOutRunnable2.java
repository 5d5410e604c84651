/*
 * Background sign-out for RestoreBooksConfirmListener2. It calls logout on the SOAP client and
 * logs the reply. It then posts one UI task to libraryLayout for signout_success, another for
 * no_device and a third for any other reply. Each exception type posts its own
 * hide-progress-and-dialog task.
 */
package com.soldelin.ICDLeKitab;

import app.bookprogress.SignOutRequest;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.net.UnknownHostException;

class SignOutRunnable2 implements Runnable
{
	final RestoreBooksConfirmListener2 owner;
	final SignOutRequest client;
	
	SignOutRunnable2(RestoreBooksConfirmListener2 owner, SignOutRequest client)
	{
		this.owner = owner;
		this.client = client;
	}

	@Override
	public void run() 
	{
	    try 
	    {
	        client.logout();
	        String resultString = client.getResponse();
	        System.out.println("responseMessage sign out: "+resultString);
	        // The comparison ignores case; a reply matching neither resource falls to
	        // HideAndShowSyncDialogTask.
	        if(resultString.equalsIgnoreCase(owner.activity.getString(R.string.signout_success)))
	        {	
           	   owner.activity.libraryLayout.post(new ReturnToKitabRunnable(this));
	        }	
	        else if(resultString.equalsIgnoreCase(owner.activity.getString(R.string.no_device)))
	        {	
	           owner.activity.libraryLayout.post(new ReturnToKitabAfterSyncRunnable(this));
	        }
	        else
	        {
	           owner.activity.libraryLayout.post(new HideAndShowSyncDialogTask(this));
	        }
	    } 
	    catch (UnknownHostException e)
	    {
			// UnknownHostException is an IOException subclass, so this catch must stay above the
			// IOException catch or it could not be reached.
			owner.activity.libraryLayout.post(new HideAndShowErrorDialogTask(this));
		}
	    catch (SoapFault fault) 
	    {
			 owner.activity.libraryLayout.post(new HideAndShowUpdateDialogTask(this));
		}
        catch (XmlPullParserException parserException) 
	    {
			owner.activity.libraryLayout.post(new ProgressHideErrorRunnable(this));
		}
	    catch (IOException e)
		{
			owner.activity.libraryLayout.post(new ProgressHideRetryRunnable(this));
		}
	}
}
