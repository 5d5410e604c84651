/*
 * Runnable that calls notifyDataSetChanged on the restore activity's bookGridAdapter, which it
 * reaches through the click listener it holds.
 */
package com.soldelin.ICDLeKitab;

class NotifyAdapterRunnableTwo implements Runnable{
    final RestoreBooksItemClickListener listener;
    NotifyAdapterRunnableTwo(RestoreBooksItemClickListener listener){
        this.listener = listener;
    }
    public void run() {
        listener.activity.bookGridAdapter.notifyDataSetChanged();
    }
}
