/*
 * Logs that sync was refused and shows the load-books activity's dialog 2, the same dialog shown
 * for a SOAP fault.
 */
package com.soldelin.ICDLeKitab;

class SyncNotAllowedTask implements Runnable {
      
       LoadBooksSyncRunnable holder;
       SyncNotAllowedTask(LoadBooksSyncRunnable holder) {
             this.holder = holder;
       }
       public void run(){
             System.out.println("performSynchronization  sync_not_allowed DIALOG_SYNC_WS_ERROR" );
             holder.activity.showDialog(2);
       }

}
