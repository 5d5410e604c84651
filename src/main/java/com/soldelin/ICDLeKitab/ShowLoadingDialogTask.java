/*
 * Shows the load-books activity's dialog with id 1 when run; it must run on the UI thread because
 * it opens a dialog.
 */
package com.soldelin.ICDLeKitab;

class ShowLoadingDialogTask implements Runnable {
      

	LoadBooksSyncRunnable holder;
      ShowLoadingDialogTask(LoadBooksSyncRunnable holder) {
            this.holder = holder;
      }
      
      public void run(){
            holder.activity.showDialog(1);
      }

}
