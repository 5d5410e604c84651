/*
 * Runnable for the owner library: with the Arabic flag set it shows dialog 17, otherwise dialog
 * 34, and it decides when it executes.
 */
package com.soldelin.ICDLeKitab;

import android.app.Activity;

class ShowDialog17or34Task implements Runnable {
  final ChangePasswordTask2 task;
  
  ShowDialog17or34Task(ChangePasswordTask2 task) {
    this.task = task;
  }
  
  public void run() {
    Activity activity;
    int dialogId;
    // Arabic variant of the dialog, English one otherwise
    if (((iKitabApp) this.task.owner.library.getApplication()).isArabic()) {
      activity = this.task.owner.library;
      dialogId = 17;
    } else {
      activity = this.task.owner.library;
      dialogId = 34;
    } 
    activity.showDialog(dialogId);
  }
}
