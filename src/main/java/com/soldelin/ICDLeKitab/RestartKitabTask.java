package com.soldelin.ICDLeKitab;

import android.content.Intent;

/**
 * Sign-out end step: closes the current screen, clears the saved user, then starts the iKitab
 * screen again.
 */
class RestartKitabTask implements Runnable {

	SignOutRunnable3 holder;
       RestartKitabTask(SignOutRunnable3 holder) {
             this.holder = holder;
       }
       
       public void run(){
             holder.owner.sync.host.progressDialog.hide();
             holder.owner.sync.host.activity.finish();
             ((iKitabApp)holder.owner.sync.host.getApplication()).clearSavedUser();
             Intent i = new Intent(holder.owner.sync.host.activity, iKitab.class);
             holder.owner.sync.host.startActivityForResult(i, 0);
       }

}
