/*
 * Live search for searchListActivity. On every text change it rebuilds activity.results from the
 * parallel arrays titles, authors and bookIds plus allResults, keeping entries whose title or
 * author contains the query. It then installs a new BookListAdapter on resultList. The other two
 * TextWatcher callbacks do nothing.
 */
package com.soldelin.ICDLeKitab;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher
{
	final searchListActivity activity;
	
	SearchTextWatcher(searchListActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void afterTextChanged(Editable arg0) 
	{
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,int arg3) 
	{
	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) 
	{
		activity.unusedCounter=activity.searchBox.getText().length();
 		String currentText = activity.searchBox.getText().toString();
 		
 		// Results are cleared first, so each change starts from an empty list and no match from an
 		// earlier query is kept.
 		activity.results.clear();
 		// Assumes titles, bookIds and allResults are at least as long as authors, which sets the loop
 		// bound.
 		for(int j=0; j<activity.authors.length; j++)
 		{
 			String tempTitle = activity.titles[j];
 			String tempAuthor = activity.authors[j];
 			// Matching is a case-sensitive substring test, and an empty query matches every entry,
 			// so clearing the box lists all books.
 			if((tempTitle.contains(currentText))||(tempAuthor.contains(currentText)))
 			{
 				BookItem tempCover = activity.allResults.get(j);
 				// Any author containing "anyType" is shown as blank in the result.
 				if(tempAuthor.contains("anyType"))
 					tempAuthor="";
 				BookItem tempRresult = new BookItem(
 							Integer.valueOf(activity.bookIds[j]), 
 							tempTitle, 
 							tempAuthor, 
 							tempCover.getCoverBytes());
 				activity.results.add(tempRresult);
 			}
 			
 		}
 		
 		// A new adapter is created on each keystroke rather than the old one being refreshed.
 		activity.searchAdapter = new BookListAdapter(activity, activity.results);
		activity.resultList.setAdapter(activity.searchAdapter);
	       	
	}
}
