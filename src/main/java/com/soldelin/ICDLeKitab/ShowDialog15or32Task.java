/*
 * Shows dialog 15 for Arabic or dialog 32 for English on the library reached through the task's
 * owner; the flag is read when run executes.
 */
package com.soldelin.ICDLeKitab;

import android.app.Activity;

class ShowDialog15or32Task implements Runnable {
  final ChangePasswordTask2 task;
  
  ShowDialog15or32Task(ChangePasswordTask2 task) {
    this.task = task;
  }
  
  public void run() {
    Activity activity;
    int dialogId;
    // Arabic variant of the dialog, English one otherwise
    if (((iKitabApp) this.task.owner.library.getApplication()).isArabic()) {
      activity = this.task.owner.library;
      dialogId = 15;
    } else {
      activity = this.task.owner.library;
      dialogId = 32;
    } 
    activity.showDialog(dialogId);
  }
}
