/*
 * Final step after sign-out: it hides the progress dialog, finishes the wrapped activity, clears
 * the saved user on the application object, and starts the iKitab activity for a result.
 */
package com.soldelin.ICDLeKitab;

import android.content.Intent;

class FinishAndOpenLibraryTask implements Runnable {
  final SignOutTask task;
  
  FinishAndOpenLibraryTask(SignOutTask task) {
    this.task = task;
  }
  
  public void run() {
  this.task.owner.activity.signoutProgressDialog.hide();
  this.task.owner.activity.activity.finish();
  ((iKitabApp)this.task.owner.activity.getApplication()).clearSavedUser();
  Intent intent = new Intent(this.task.owner.activity.activity, iKitab.class);
  this.task.owner.activity.startActivityForResult(intent, 0);
  }
 }
