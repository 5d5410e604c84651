package com.soldelin.ICDLeKitab;

import app.bookprogress.ChangePasswordRequest2;
import soap.core.ServerException;
import soap.xml.parser.ProtocolException;

import java.io.IOException;
import java.net.UnknownHostException;

/**
 * Worker-thread sync call; every result and failure is reported through runnables posted to
 * libraryLayout.
 */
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
		        // a() sends the request and b() reads the reply; the reply is compared
		        // case-insensitively with string resources.
		        client.a();
		        String resultString = client.b();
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
		           // Called directly on this worker thread, not posted to the UI thread.
		           activity.orderBooks();
		        }   
		    } 
		    catch (UnknownHostException e)
		    {
		       activity.libraryLayout.post(new ShowLoadingDialogTask(this));
			   e.printStackTrace();
			} 
		    catch (ServerException fault)
		    {
		       System.out.println("SoapFault");
		       activity.libraryLayout.post(new SoapFaultDialogTask(this));
		       fault.printStackTrace();
		    }
		    catch (ProtocolException parserException)
		    {
		       System.out.println("XmlPullParserException");
			   activity.libraryLayout.post(new SyncParserErrorRunnable(this));
			   parserException.printStackTrace();
			}
		    catch (IOException e)
		    {
				activity.libraryLayout.post(new SyncDialogRunnable(this));
				e.printStackTrace();
		    }
		}
}
