/*
 * Tells the load-books activity's adapter that its data changed; UpdateBookTask posts it to a
 * view, so it runs on the UI thread.
 */
package com.soldelin.ICDLeKitab;

class NotifyAdapterTask implements Runnable {
      
       UpdateBookTask holder;
       NotifyAdapterTask(UpdateBookTask holder) {
             this.holder = holder;
       }
       public void run(){
             holder.activity.bookAdapter.notifyDataSetChanged();
       }

}
