/*
 * Runnable that shows the library's dialog 10 when the app is in Arabic and dialog 27 otherwise,
 * reading the language flag when it runs, not when it is created.
 */
package com.soldelin.ICDLeKitab;

import android.app.Activity;

class ShowDialog10or27RetryTask implements Runnable {
  final ChangePasswordTaskRunnable task;
  
  ShowDialog10or27RetryTask(ChangePasswordTaskRunnable task) {
    this.task = task;
  }
  
  public void run() {
    Activity activity;
    int dialogId;
    // Arabic variant of the dialog, English one otherwise
    if (((iKitabApp) this.task.outer.library.getApplication()).isArabic()) {
      activity = this.task.outer.library;
      dialogId = 10;
    } else {
      activity = this.task.outer.library;
      dialogId = 27;
    } 
    activity.showDialog(dialogId);
  }
}
