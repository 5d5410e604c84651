/*
 * Handles a tap on a row of the search list: it tells the owning search activity which book id was
 * chosen, then closes that activity.
 */
package com.soldelin.ICDLeKitab;

import android.view.View;

class BookClickListener implements View.OnClickListener{ // for books in search list Activity
     
	BookListAdapter adapter;
	
	int position;
	
	BookClickListener(BookListAdapter b, int pos) {
		this.adapter = b;
		this.position = pos;
	}
	
	public void onClick(View v) {
		
		System.out.println("clicked");
		
		// The adapter's context must be a searchListActivity, or the casts below throw.
		v.setTag(adapter.books.get(position).getId());
		
		((searchListActivity)adapter.context).selectBook(adapter.books.get(position).getId());
		((searchListActivity)adapter.context).finish();
		
	}

}
