/*
 * Finishes a sign-out. It hides the progress dialog, closes the library activity and clears the
 * saved user, then launches iKitab again; the user is cleared before the new activity starts.
 */
package com.soldelin.ICDLeKitab;

import android.content.Intent;

class RestartKitabTask implements Runnable {

	SignOutRunnable3 holder;
       RestartKitabTask(SignOutRunnable3 holder) {
             this.holder = holder;
       }
       
       public void run(){
             holder.owner.owner.library.signOutProgress.hide();
             holder.owner.owner.library.activity.finish();
             ((iKitabApp)holder.owner.owner.library.getApplication()).clearSavedUser();
             Intent i = new Intent(holder.owner.owner.library.activity, iKitab.class);
             holder.owner.owner.library.startActivityForResult(i, 0);
       }

}
