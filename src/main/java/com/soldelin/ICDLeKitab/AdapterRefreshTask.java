/*
 * Runnable that calls notifyDataSetChanged on the library's book adapter, so the list bound to it
 * redraws its rows.
 */
package com.soldelin.ICDLeKitab;

class AdapterRefreshTask implements Runnable {
    final iKitabSampleLibrary library;

    AdapterRefreshTask(iKitabSampleLibrary library) {
        this.library = library;
    }

    @Override
    public void run() {
        this.library.bookAdapter.notifyDataSetChanged();
    }
}
