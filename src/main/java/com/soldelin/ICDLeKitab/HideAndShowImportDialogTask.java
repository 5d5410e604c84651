package com.soldelin.ICDLeKitab;

/**
 * Hides the host's progress dialog, then shows the result dialog for the current language: 6 for
 * Arabic, 23 otherwise.
 */
class HideAndShowImportDialogTask implements Runnable {
      

	SignOutRunnable3 holder;
      HideAndShowImportDialogTask(SignOutRunnable3 holder)
      {
            this.holder = holder;
      }
      public void run(){
            holder.owner.sync.host.progressDialog.hide();
            if(((iKitabApp)holder.owner.sync.host.getApplication()).isArabic())
                   holder.owner.sync.host.showDialog(6);
            else
                   holder.owner.sync.host.showDialog(23);
      }

}
