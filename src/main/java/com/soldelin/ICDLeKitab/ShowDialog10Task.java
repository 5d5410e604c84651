package com.soldelin.ICDLeKitab;

/**
 * Shows dialog 10 whatever language is set.
 */
class ShowDialog10Task implements Runnable {
  final ChangePasswordRunnableTwo task;
  
  ShowDialog10Task(ChangePasswordRunnableTwo task) {
    this.task = task;
  }
  
  public void run() {
    this.task.listener.activity.showDialog(10);
  }
}
