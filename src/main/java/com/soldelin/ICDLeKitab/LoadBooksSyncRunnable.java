/*
 * Background sync check for loadBooksActivity. It calls the SOAP client and compares the reply
 * with three string resources. It then either goes on with orderBooks or posts an error-dialog
 * task to libraryLayout. Unknown-host, SOAP fault, XML parse and other I/O failures each post
 * their own dialog task, so every dialog is shown from the main thread.
 */
package com.soldelin.ICDLeKitab;

import app.bookprogress.ChangePasswordRequest2;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.net.UnknownHostException;

class LoadBooksSyncRunnable implements Runnable
{
	final loadBooksActivity activity;
	final ChangePasswordRequest2 client;
	LoadBooksSyncRunnable(loadBooksActivity activity, ChangePasswordRequest2 client)
	{
		this.activity = activity;
		this.client = client;
	}

		@Override
		public void run()
		{
		    try 
		    {
		        // sync() sends the request and getResponse() reads the reply; the reply is compared
		        // case-insensitively with string resources.
		        client.sync();
		        String resultString = client.getResponse();
		        // A reply that matches none of sync_no_user, sync_not_allowed or sync_allowed ends
		        // the run with no dialog and no ordering.
		        if(resultString.equalsIgnoreCase(activity.getString(R.string.sync_no_user)))
		        {	
	           	   System.out.println("sync_no_user");	
		           activity.libraryLayout.post(new SyncErrorDialogRunnable(this));
		        }	
		        else if(resultString.equalsIgnoreCase(activity.getString(R.string.sync_not_allowed)))
		        {	
		           System.out.println("sync_not_allowed");	
		           activity.libraryLayout.post(new SyncNotAllowedTask(this));
		        }	
		        else if(resultString.equalsIgnoreCase(activity.getString(R.string.sync_allowed)))
		        {
		           System.out.println("sync_allowed");
		           // Unlike the error branches, orderBooks is called directly on this worker
		           // thread rather than posted.
		           activity.orderBooks();
		        }   
		    } 
		    catch (UnknownHostException e)
		    {
		       // This catch has to stay above the IOException one, because UnknownHostException is
		       // a subclass; in the other order it could never be reached and would not compile.
		       activity.libraryLayout.post(new ShowLoadingDialogTask(this));
			   e.printStackTrace();
			} 
		    catch (SoapFault fault)
		    {
		       System.out.println("SoapFault");
		       activity.libraryLayout.post(new SoapFaultDialogTask(this));
		       fault.printStackTrace();
		    }
		    catch (XmlPullParserException parserException)
		    {
		       System.out.println("XmlPullParserException");
			   activity.libraryLayout.post(new SyncParserErrorRunnable(this));
			   parserException.printStackTrace();
			}
		    catch (IOException e)
		    {
				// Any other I/O failure ends here and shows dialog 1 through SyncDialogRunnable.
				activity.libraryLayout.post(new SyncDialogRunnable(this));
				e.printStackTrace();
		    }
		}
}
