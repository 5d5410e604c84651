/*
 * Language-dependent dialog step for the library: it picks dialog 9 when the flag reports Arabic
 * and dialog 26 otherwise, and shows either one through showDialog on the same activity.
 */
package com.soldelin.ICDLeKitab;

import android.app.Activity;

class ShowDialog9or26Task implements Runnable {
  final ChangePasswordTaskRunnable task;
  
  ShowDialog9or26Task(ChangePasswordTaskRunnable task) {
    this.task = task;
  }
  
  public void run() {
    Activity activity;
    int dialogId;
    // Arabic variant of the dialog, English one otherwise
    if (((iKitabApp) this.task.outer.library.getApplication()).isArabic()) {
      activity = this.task.outer.library;
      dialogId = 9;
    } else {
      activity = this.task.outer.library;
      dialogId = 26;
    } 
    activity.showDialog(dialogId);
  }
}
