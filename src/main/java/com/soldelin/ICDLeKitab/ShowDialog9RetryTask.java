/*
 * ChangePasswordRunnable2 posts this on a general I/O failure; it shows dialog 9 on that
 * runnable's listener activity.
 */
package com.soldelin.ICDLeKitab;

class ShowDialog9RetryTask implements Runnable {
  final ChangePasswordRunnable2 task;
  
  ShowDialog9RetryTask(ChangePasswordRunnable2 task) {
    this.task = task;
  }
  
  public void run() {
    this.task.listener.activity.showDialog(9);
  }
}
