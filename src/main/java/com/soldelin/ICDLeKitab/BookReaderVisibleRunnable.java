/*
 * Shows the static BookReader web view when run; changes to a view like this must happen on the UI
 * thread.
 */
package com.soldelin.ICDLeKitab;

import android.view.View;

class BookReaderVisibleRunnable implements Runnable
{
	final BookReader reader;
	
	BookReaderVisibleRunnable(BookReader outer)
	{
		reader = outer;
	}
	
	@Override
	public void run()
	{
		System.out.println("runOnUiThread makeWebviewVisible");
		BookReader.webView.setVisibility(View.VISIBLE);
	}
}
