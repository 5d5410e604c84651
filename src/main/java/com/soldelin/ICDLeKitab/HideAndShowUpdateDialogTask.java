/*
 * Closes the activity's sign-out progress and shows the Arabic or English dialog id in its place;
 * because views change, it must run on the UI thread.
 */
package com.soldelin.ICDLeKitab;

class HideAndShowUpdateDialogTask implements Runnable {
     

	SignOutRunnable2 holder;
      HideAndShowUpdateDialogTask(SignOutRunnable2 holder)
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
