/*
 * Builds parallel arrays from the sample library's bookList, passes them as extras to
 * searchListActivity together with the user id, and starts it for a result under request code 0.
 */
package com.soldelin.ICDLeKitab;

import android.content.Intent;
import android.view.View;

/**
 * Opens the search list with the authors, titles and ids of the current books.
 *
 */
class SearchLaunchListener implements android.view.View.OnClickListener {

	iKitabSampleLibrary host;

	SearchLaunchListener(iKitabSampleLibrary library) {
		this.host = library;
	}

	public void onClick (View v) {

		Intent intent = new Intent (host.context, searchListActivity.class);

		String[] authorArray = new String[host.bookList.size()];
		String[] titleArray = new String[host.bookList.size()];
		int[] idArray = new int[host.bookList.size()];
		byte[][] coverArray = new byte[host.bookList.size()][];

		// Index i refers to the same book in every array, so with three books idArray[2] is the id
		// of bookList.get(2).
		for(int i = 0 ; i < host.bookList.size(); i++)
		{
			BookItem b = host.bookList.get(i);
			authorArray[i] = b.getAuthor();
			titleArray[i] = b.getTitle();
			idArray[i] = b.getId();
		}

		intent.putExtra("authorArray", authorArray);
		intent.putExtra("titleArray", titleArray);
		intent.putExtra("idArray", idArray);
		intent.putExtra("userid", host.userId);

		host.startActivityForResult(intent, 0);

	}


}
