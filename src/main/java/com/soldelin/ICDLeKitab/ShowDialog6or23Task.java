/*
 * Sign-out result step: it hides the sign-out progress dialog first, then shows dialog 6 in Arabic
 * or dialog 23 in English on the owner activity.
 */
package com.soldelin.ICDLeKitab;

import android.app.Activity;

class ShowDialog6or23Task implements Runnable {
  final SignOutTask task;
  
  ShowDialog6or23Task(SignOutTask task) {
    this.task = task;
  }
  
  public void run() {
    this.task.owner.activity.signoutProgressDialog.hide();
    Activity activity;
    int dialogId;
    // Arabic variant of the dialog, English one otherwise
    if (((iKitabApp)this.task.owner.activity.getApplication()).isArabic()) {
      activity = this.task.owner.activity;
      dialogId = 6;
    } else {
      activity = this.task.owner.activity;
      dialogId = 23;
    } 
    activity.showDialog(dialogId);
  }
}
