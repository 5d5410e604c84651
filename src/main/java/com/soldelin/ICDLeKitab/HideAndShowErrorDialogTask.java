/*
 * Hides the activity's sign-out progress dialog and then shows a language-specific dialog; because
 * it updates views, it belongs on the UI thread.
 */
package com.soldelin.ICDLeKitab;

class HideAndShowErrorDialogTask implements Runnable {
     

	SignOutRunnable2 holder;
      HideAndShowErrorDialogTask(SignOutRunnable2 holder)
      {
            this.holder = holder;
      }
      
      public void run(){
            holder.owner.activity.signoutProgressDialog.hide();
            if(((iKitabApp)holder.owner.activity.getApplication()).isArabic())
                   holder.owner.activity.showDialog(8);
            else
                   holder.owner.activity.showDialog(25);
      }

}
