/*
 * Handles a tap on a search hit. It maps the list row to its section in the results list to get
 * the NavPoint, then stores on the application object that NavPoint, the hit's scroll position and
 * spine index, the query, the full results and the current book. It marks search as active and
 * finishes the search activity.
 */
package com.soldelin.ICDLeKitab;

import android.view.View;
import android.widget.AdapterView;

import com.soldelin.ICDLeKitab.epub.NavPoint;

class SearchResultClickListener implements AdapterView.OnItemClickListener
{
         final SearchActivity activity;
	SearchResultClickListener(SearchActivity s){
		activity = s;
	}
	

    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        	System.out.println("loading is " + activity.searching);
        	System.out.println("m_adapter.getItem(position).percent  " + activity.adapter.getItem(position).position);
        	// getSectionForPosition turns a flat row index into the index of that row's Pair in
        	// results.
        	NavPoint nav = activity.results.get(activity.adapter.getSectionForPosition(position)).first;
        	((iKitabApp) activity.getApplication()).setSelectedNavPoint(nav);
        	((iKitabApp) activity.getApplication()).scrollOffset = activity.adapter.getItem(position).position;
        	((iKitabApp) activity.getApplication()).setSpineIndex(activity.adapter.getItem(position).bookIndex);
        	((iKitabApp) activity.getApplication()).setSearchActive(true);
        	((iKitabApp) activity.getApplication()).setSessionToken(activity.searchQuery);
        	((iKitabApp) activity.getApplication()).searchResults = activity.results;
        	((iKitabApp) activity.getApplication()).searchQuery = activity.searchQuery;
        	((iKitabApp) activity.getApplication()).bookCache = ((iKitabApp) activity.getApplication()).getCurrentBook();
        	activity.finish();
    }
}
