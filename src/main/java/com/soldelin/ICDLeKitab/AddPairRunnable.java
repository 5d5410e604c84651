package com.soldelin.ICDLeKitab;

import android.util.Pair;

import java.util.ArrayList;

/**
 * Posted to the UI thread so the results list and its adapter change on the same thread.
 */
class AddPairRunnable implements Runnable
{
         final  SearchWorkerThread outer;
        final ArrayList list;
        final int index;
        final  ArrayList extras;
        
	AddPairRunnable(SearchWorkerThread s,ArrayList l, int i, ArrayList e){
		outer = s;
		list = l;
		index = i;
		extras = e;
	}
	
	public void run(){
	   // Each pair joins the NavPoint at the given index with its extra matches.
	   outer.activity.results.add(new Pair(list.get(index), extras));
	   outer.activity.adapter.notifyDataSetChanged();

	}
	
}
