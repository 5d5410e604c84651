/*
 * Fetches the user's book order from the web service and either opens the library at once or
 * stores the returned books and adds them to the library. On failure it posts a dialog runnable to
 * the library layout, one for each exception kind, and prints the stack trace.
 */
package com.soldelin.ICDLeKitab;

import app.bookprogress.OrderBooksRequest;
import org.xmlpull.v1.XmlPullParserException;
import org.ksoap2.SoapFault;

import java.io.IOException;
import java.net.UnknownHostException;

class LoadBooksTask implements Runnable{
	final loadBooksActivityTest owner;
	final OrderBooksRequest request;

	LoadBooksTask(loadBooksActivityTest owner, OrderBooksRequest request){
		this.owner = owner;
		this.request = request;
	}

	public void run(){
		// UnknownHostException must be caught before IOException, its superclass, or the compiler
		// rejects the later catch.
		try {
			request.fetchBooks();
			String responseMessage = request.getMessage();

			// Any message, even an empty one, means nothing to sync: the shelf opens as it is.
			if (responseMessage != null){
				owner.openLibrary();
			} else {
				owner.syncBooks = request.getBooks();
				owner.addSyncBooksToLibrary();
			}	
		} catch (UnknownHostException e) {
			owner.libraryLayout.post(new ShowDialog1Runnable(this));
			e.printStackTrace();
		} catch (SoapFault e) {
			owner.libraryLayout.post(new ShowDialogTwoRunnable(this));
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			owner.libraryLayout.post(new ShowDialogTwoErrorRunnable(this));
			e.printStackTrace();
		} catch (IOException e) {
			owner.libraryLayout.post(new ShowDialogOneRunnable(this));
			e.printStackTrace();
		}
	}
}
