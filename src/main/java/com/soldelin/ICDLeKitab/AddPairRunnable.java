/*
 * Appends one search result, the NavPoint at the given position paired with its matches, to the
 * search activity's results and refreshes the adapter; Android adapters must be notified on the UI
 * thread, so run() belongs there.
 */
package com.soldelin.ICDLeKitab;

import android.util.Pair;

import java.util.ArrayList;

class AddPairRunnable implements Runnable
{
         final  SearchWorkerThread outer;
        final ArrayList navPoints;
        final int position;
        final  ArrayList matches;
        
	AddPairRunnable(SearchWorkerThread outer, ArrayList navPoints, int position, ArrayList matches){
		this.outer = outer;
		this.navPoints = navPoints;
		this.position = position;
		this.matches = matches;
	}
	
	public void run(){
	   // Each pair joins the NavPoint at the given position with its matches.
	   outer.activity.results.add(new Pair(navPoints.get(position), matches));
	   outer.activity.adapter.notifyDataSetChanged();

	}
	
}
