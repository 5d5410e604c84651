package com.soldelin.ICDLeKitab;

import android.util.Pair;

import java.util.ArrayList;

/**
 * Adds one search hit to the search dialog's results on the thread that runs it.
 */
class PairAddRunnableOne
        implements Runnable {

    final SearchWorkerThread searchThread;
    final int i;
    final ArrayList sn;
    final ArrayList ss;

    PairAddRunnableOne(SearchWorkerThread searchThread, ArrayList ss, int i, ArrayList sn) {
        this.searchThread = searchThread;
        this.ss = ss;
        this.i = i;
        this.sn = sn;
    }

    public void run() {

        // Pairs the entry at index i of ss with the whole sn list.
        searchThread.activity.results.add(new Pair(ss.get(i), sn));

        // The adapter must be told, or the list keeps showing the old results.
        searchThread.activity.adapter.notifyDataSetChanged();
    }
}
