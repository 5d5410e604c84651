/*
 * Posted by the cover loader so that the library's picture adapter is told about newly stored
 * covers on the UI thread.
 */
package com.soldelin.ICDLeKitab;

class NotifyAdapterRunnable implements Runnable {

    final LoadCoversRunnable owner;

    NotifyAdapterRunnable(LoadCoversRunnable loadCoversRunnable) {
        owner = loadCoversRunnable;
    }

    // notify adapter of new insertion
    public void run() {
        owner.library.pictureAdapter.notifyDataSetChanged();
    }
}
