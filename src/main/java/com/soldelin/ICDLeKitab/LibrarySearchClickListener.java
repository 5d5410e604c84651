/*
 * Opens searchListActivity for result and passes the library's books as parallel arrays of
 * authors, titles and ids, plus the user id. The same index in each array refers to the same book.
 */
package com.soldelin.ICDLeKitab;

import android.content.Intent;
import android.view.View;

class LibrarySearchClickListener implements View.OnClickListener{
	private final iKitabLibrary library;
	
	LibrarySearchClickListener(iKitabLibrary library){
		this.library = library;
	}
	
	public void onClick(View v) {
		Intent searchList = new Intent(library.context,
				searchListActivity.class);
		String[] authors = new String[library.bookList.size()];
		String[] titles = new String[library.bookList.size()];
		int[] ids = new int[library.bookList.size()];
		byte[][] images = new byte[library.bookList.size()][];

		// The arrays are sized from bookList.size(), so an empty list passes empty arrays and the
		// search screen still opens.
		for (int i = 0; i < library.bookList.size(); i++) {
			BookItem book = library.bookList.get(i);
			authors[i] = book.getAuthor();
			titles[i] = book.getTitle();
			ids[i] = book.getId();
		}

		searchList.putExtra("authorArray", authors);
		searchList.putExtra("titleArray", titles);
		searchList.putExtra("idArray", ids);
		searchList.putExtra("userid", library.userId);
		library.startActivityForResult(searchList, 0);
	}
}
