/*
 * Hides the library's sign-out progress and shows a dialog whose id depends on whether the app
 * runs in Arabic; because it touches views, it must run on the UI thread.
 */
package com.soldelin.ICDLeKitab;

class HideAndShowDownloadDialogTask implements Runnable {
      

	SignOutRunnable3 holder;
      HideAndShowDownloadDialogTask(SignOutRunnable3 holder)
      {
            this.holder = holder;
      }
      public void run(){
            holder.owner.owner.library.signOutProgress.hide();
            if(((iKitabApp)holder.owner.owner.library.getApplication()).isArabic())
                   holder.owner.owner.library.showDialog(8);
            else
                   holder.owner.owner.library.showDialog(25);
      }

}
