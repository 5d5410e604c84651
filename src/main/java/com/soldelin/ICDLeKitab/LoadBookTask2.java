/*
 * Background task that fetches the book list through the request. If no message came back, it
 * stores the books on the sample library and adds them to it. Unknown-host, SOAP, XML and other
 * I/O failures each post their own runnable to the library's root layout, so that handling runs on
 * the UI thread.
 */
package com.soldelin.ICDLeKitab;

import android.view.View;

import app.bookprogress.OrderBooksRequest;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.net.UnknownHostException;

class LoadBookTask2 implements Runnable {
	final OrderBooksRequest chapterLoader;
	final iKitabSampleLibrary library;

	public void run()
	{
		try
		{
			chapterLoader.fetchBooks();
			// A non-null message is taken as a failed request, and the library's books are left
			// unchanged.
			if (chapterLoader.getMessage() == null) {
				library.syncBooks = chapterLoader.getBooks();
				library.addSyncBooksToLibrary();
			}
			return;
		}
		catch (UnknownHostException e) {
			// UnknownHostException is a subclass of IOException, so this clause has to stay ahead
			// of the IOException one to get its own handler.
			library.rootLayout.post(new UnknownHostErrorTask(this));
			return;
		}
		catch (SoapFault e) {
			library.rootLayout.post(new DismissDialogRunnable(this));
			return;
		}
		catch (XmlPullParserException e) {
			library.rootLayout.post(new XmlParseErrorRunnable(this));
			return;
		}
		catch (IOException e) {
			library.rootLayout.post(new IoErrorRunnable(this));
		}
	}

	LoadBookTask2(iKitabSampleLibrary library, OrderBooksRequest request) {
		this.library = library;
		chapterLoader = request;
	}
}
