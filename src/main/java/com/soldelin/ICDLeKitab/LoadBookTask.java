package com.soldelin.ICDLeKitab;

import app.bookprogress.OrderBooksRequest;
import e.a.d_2;
import e.c.a.b_2;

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
			request.send();
			if (request.getError() == null) {
				activity.syncBooks = request.getBooks();
				activity.showBooks();
			}
		} catch (final UnknownHostException exception) {
			activity.libraryLayout.post(new DialogShowRunnable(this));
			exception.printStackTrace();
		} catch (final d_2 exception) {
			activity.libraryLayout.post(new SoapFaultDialogRunnable(this));
			exception.printStackTrace();
		} catch (final b_2 exception) {
			activity.libraryLayout.post(new XmlParseErrorDialogRunnable(this));
			exception.printStackTrace();
		} catch (final IOException exception) {
			activity.libraryLayout.post(new ShowErrorDialogTask(this));
			exception.printStackTrace();
		}
	}
}
