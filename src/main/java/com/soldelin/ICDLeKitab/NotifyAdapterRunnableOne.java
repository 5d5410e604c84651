/*
 * Runnable that calls notifyDataSetChanged on the restore activity's bookListAdapter, which it
 * reaches through the click listener it holds.
 */
package com.soldelin.ICDLeKitab;

class NotifyAdapterRunnableOne implements Runnable{
    final RestoreBooksItemClickListener listener;
    NotifyAdapterRunnableOne(RestoreBooksItemClickListener listener){
        this.listener = listener;
    }
    public void run() {
        listener.activity.bookListAdapter.notifyDataSetChanged();
    }
}
