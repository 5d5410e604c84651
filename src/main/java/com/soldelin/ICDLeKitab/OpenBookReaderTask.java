/*
 * Starts the BookReader activity from the library under request code 0; UnzipBookTask posts it to
 * a view once unpacking ends.
 */
package com.soldelin.ICDLeKitab;

import android.content.Intent;

class OpenBookReaderTask implements Runnable { 
      

	UnzipBookTask unzip;
       OpenBookReaderTask(UnzipBookTask task)
       {
       	this.unzip = task;
       }
       public void run(){
             Intent i = new Intent(unzip.host.library.context, BookReader.class);
             unzip.host.library.startActivityForResult(i, 0);
       }

}
