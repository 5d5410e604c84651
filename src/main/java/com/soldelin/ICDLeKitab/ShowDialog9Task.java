/*
 * Shows dialog id 9 on the activity held by the task's outer object, with no check of the language
 * flag.
 */
package com.soldelin.ICDLeKitab;

class ShowDialog9Task implements Runnable {
  final ChangePasswordTaskRunnableTwo task;
  
  ShowDialog9Task(ChangePasswordTaskRunnableTwo task) {
    this.task = task;
  }
  
  public void run() {
    this.task.outer.activity.showDialog(9);
  }
}
