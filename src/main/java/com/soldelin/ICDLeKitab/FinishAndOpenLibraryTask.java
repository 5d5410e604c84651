package com.soldelin.ICDLeKitab;

import android.content.Intent;

/**
 * Ends the signed-out session by hiding the progress, clearing the saved user and starting the
 * iKitab activity.
 */
class FinishAndOpenLibraryTask implements Runnable {
  final SignOutTask task;
  
  FinishAndOpenLibraryTask(SignOutTask task) {
    this.task = task;
  }
  
  public void run() {
  this.task.listener.activity.signoutProgress.hide();
  // The host activity is finished before the new activity is started from this activity.
  this.task.listener.activity.hostActivity.finish();
  ((iKitabApp)this.task.listener.activity.getApplication()).clearSavedUser();
  Intent intent = new Intent(this.task.listener.activity.hostActivity, iKitab.class);
  this.task.listener.activity.startActivityForResult(intent, 0);
  }
 }
