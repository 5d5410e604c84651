package com.soldelin.ICDLeKitab;

import android.util.Pair;

import java.util.ArrayList;

/**
 * Adds one search hit to the results and refreshes the list on the UI thread.
 */
class PairAddRunnableTwo implements Runnable {
    final SearchWorkerThread searchThread;
    final int i;
    final ArrayList sn;
    final ArrayList ss;

    PairAddRunnableTwo(SearchWorkerThread searchThread, ArrayList ss, int i, ArrayList sn){
        this.searchThread = searchThread;
        this.ss = ss;
        this.i = i;
        this.sn = sn;
    }

    public void run() {
        // Pairs element i of ss with the full sn list.
        searchThread.activity.results.add(new Pair(ss.get(i), sn));
        searchThread.activity.adapter.notifyDataSetChanged();
    }
}
