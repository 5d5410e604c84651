/*
 * Fetches the user's books through the request, then either merges them into the library or opens
 * the library as stored. Each failure type posts its own error-dialog runnable to libraryLayout,
 * so the dialog is shown on the UI thread.
 */
package com.soldelin.ICDLeKitab;

import app.bookprogress.OrderBooksRequest;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.net.UnknownHostException;

class LoadBookTask implements Runnable {

	final loadBooksActivity activity;
	final OrderBooksRequest request;

	LoadBookTask(final loadBooksActivity activity,
					final OrderBooksRequest request) {
		this.activity = activity;
		this.request = request;
	}

	@Override
	public void run() {
		try {
			request.fetchBooks();
			// A null message counts as success; any message skips the merge and keeps syncBooks
			// unchanged.
			if (request.getMessage() == null) {
				activity.syncBooks = request.getBooks();
				activity.addSyncBooksToLibrary();
			} else {
				// no books to sync: the library opens with what is stored
				activity.openLibrary();
			}
		} catch (final UnknownHostException exception) {
			// UnknownHostException is itself an IOException, so this catch must stay above the
			// general IOException one or it would never match.
			activity.libraryLayout.post(new DialogShowRunnable(this));
			exception.printStackTrace();
		} catch (final SoapFault exception) {
			activity.libraryLayout.post(new SoapFaultDialogRunnable(this));
			exception.printStackTrace();
		} catch (final XmlPullParserException exception) {
			activity.libraryLayout.post(new XmlParseErrorDialogRunnable(this));
			exception.printStackTrace();
		} catch (final IOException exception) {
			activity.libraryLayout.post(new ShowErrorDialogTask(this));
			exception.printStackTrace();
		}
	}
}
