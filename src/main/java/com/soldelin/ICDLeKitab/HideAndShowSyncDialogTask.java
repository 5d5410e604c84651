/*
 * Hides the activity's sign-out progress dialog and then opens a dialog chosen by the app's
 * language; because it touches views, it runs on the UI thread.
 */
package com.soldelin.ICDLeKitab;

class HideAndShowSyncDialogTask implements Runnable {
      

	SignOutRunnable2 holder;
       HideAndShowSyncDialogTask(SignOutRunnable2 holder)
       {
             this.holder = holder;
       }
      
       public void run(){
             holder.owner.activity.signoutProgressDialog.hide();
             if(((iKitabApp)holder.owner.activity.getApplication()).isArabic())
                    holder.owner.activity.showDialog(6);
             else
                    holder.owner.activity.showDialog(23);
       }

}
