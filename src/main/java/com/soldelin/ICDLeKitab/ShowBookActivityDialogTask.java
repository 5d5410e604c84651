/*
 * Dismisses the library's loading progress and shows a dialog chosen by language; dismiss, unlike
 * hide, removes the progress dialog from the window.
 */
package com.soldelin.ICDLeKitab;

class ShowBookActivityDialogTask implements Runnable {
      

	LibrarySyncTask holder;
       ShowBookActivityDialogTask(LibrarySyncTask holder) {
             this.holder = holder;
       }
       public void run(){
             holder.library.loadingProgress.dismiss();
             if(((iKitabApp)holder.library.getApplication()).isArabic())
                    holder.library.showDialog(2);
             else
                    holder.library.showDialog(20);
       }

}
