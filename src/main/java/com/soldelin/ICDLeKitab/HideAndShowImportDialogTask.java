/*
 * Closes the sign-out progress on the library and shows the Arabic or English variant of a dialog,
 * so it has to run on the UI thread.
 */
package com.soldelin.ICDLeKitab;

class HideAndShowImportDialogTask implements Runnable {
      

	SignOutRunnable3 holder;
      HideAndShowImportDialogTask(SignOutRunnable3 holder)
      {
            this.holder = holder;
      }
      public void run(){
            holder.owner.owner.library.signOutProgress.hide();
            if(((iKitabApp)holder.owner.owner.library.getApplication()).isArabic())
                   holder.owner.owner.library.showDialog(6);
            else
                   holder.owner.owner.library.showDialog(23);
      }

}
