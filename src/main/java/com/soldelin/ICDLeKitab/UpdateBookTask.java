/*
 * Downloads a file on the thread that runs it, then posts a notify task to the library layout so
 * that the adapter refreshes on the UI thread.
 */
package com.soldelin.ICDLeKitab;

class UpdateBookTask implements Runnable {
      
       loadBooksActivityTest activity;
       String key;
       String value;
       UpdateBookTask(loadBooksActivityTest activity, String key, String value) {
             this.activity = activity;
             this.key = key;
             this.value = value;
       }
       public void run(){
             FileDownloader.download(key, value);
             activity.libraryLayout.post(new NotifyAdapterTask(this));
       }

}
