package com.soldelin.ICDLeKitab;

import android.os.Bundle;

import app.bookprogress.OrderBooksRequest;

/**
 * The loading screen of the sample account: loadBooksActivity for the sample library, without the
 * account check, that opens the sample shelf (sampleBooksActivity) once the catalogue is stored.
 */
public class loadBooksActivityTest extends loadBooksActivity
{
	// the sample library, the account sampleBooksActivity reads its books from
	static final String SAMPLE_LIBRARY_ID = "212716";

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		userName = SAMPLE_LIBRARY_ID;
	}

	// The sample account has no user or device to check, so the catalogue is ordered at once.
	@Override
	public void refreshAccount()
	{
		libraryLayout.post(new InvokeLoadTask(this));
	}

	@Override
	public void orderBooks()
	{
		new Thread(new LoadBooksTask(this, new OrderBooksRequest(userName))).start();
	}

	@Override
	void openLibrary()
	{
		libraryLayout.post(new OpenSampleBooksRunnable(this));
	}
}
