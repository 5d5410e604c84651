/*
 * Runnable that appends one search result to the search activity and refreshes its adapter.
 * position must be a valid index into navPoints, or get throws. Because it calls
 * notifyDataSetChanged, it belongs on the UI thread.
 */
package com.soldelin.ICDLeKitab;

import android.util.Pair;

import java.util.ArrayList;

class PairAddRunnableThree implements Runnable {
    final SearchWorkerThread searchThread;
    final int position;
    final ArrayList matches;
    final ArrayList navPoints;

    PairAddRunnableThree(SearchWorkerThread searchThread, ArrayList navPoints, int position, ArrayList matches){
        this.searchThread = searchThread;
        this.navPoints = navPoints;
        this.position = position;
        this.matches = matches;
    }

    public void run() {

        // Pairs the entry at position in navPoints with the whole matches list.
        searchThread.activity.results.add(new Pair(navPoints.get(position), matches));

        searchThread.activity.adapter.notifyDataSetChanged();
    }
}
