/*
 * Runnable that shows dialog id 10 on the activity reached through the task's outer reference.
 */
package com.soldelin.ICDLeKitab;

class ShowDialog10Task implements Runnable {
  final ChangePasswordTaskRunnableTwo task;
  
  ShowDialog10Task(ChangePasswordTaskRunnableTwo task) {
    this.task = task;
  }
  
  public void run() {
    this.task.outer.activity.showDialog(10);
  }
}
