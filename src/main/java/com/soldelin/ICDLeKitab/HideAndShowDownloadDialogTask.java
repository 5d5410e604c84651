package com.soldelin.ICDLeKitab;

/**
 * Hides the host's progress dialog, then shows the error dialog for the current language: 8 for
 * Arabic, 25 otherwise.
 */
class HideAndShowDownloadDialogTask implements Runnable {
      

	SignOutRunnable3 holder;
      HideAndShowDownloadDialogTask(SignOutRunnable3 holder)
      {
            this.holder = holder;
      }
      public void run(){
            holder.owner.sync.host.progressDialog.hide();
            if(((iKitabApp)holder.owner.sync.host.getApplication()).isArabic())
                   holder.owner.sync.host.showDialog(8);
            else
                   holder.owner.sync.host.showDialog(25);
      }

}
