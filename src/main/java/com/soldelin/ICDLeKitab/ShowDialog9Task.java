package com.soldelin.ICDLeKitab;

/**
 * Shows dialog 9 whatever language is set.
 */
class ShowDialog9Task implements Runnable {
  final ChangePasswordRunnableTwo task;
  
  ShowDialog9Task(ChangePasswordRunnableTwo task) {
    this.task = task;
  }
  
  public void run() {
    this.task.listener.activity.showDialog(9);
  }
}
