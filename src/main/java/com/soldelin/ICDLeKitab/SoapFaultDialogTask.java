/*
 * Logs a sync web-service error and shows the load-books activity's dialog 2, the same dialog used
 * when sync is not allowed.
 */
package com.soldelin.ICDLeKitab;

class SoapFaultDialogTask implements Runnable {
      
       LoadBooksSyncRunnable holder;
       SoapFaultDialogTask(LoadBooksSyncRunnable holder) {
             this.holder = holder;
       }
       
       public void run(){
             System.out.println("performSynchronization SoapFault DIALOG_SYNC_WS_ERROR" );
             holder.activity.showDialog(2);
       }

}
