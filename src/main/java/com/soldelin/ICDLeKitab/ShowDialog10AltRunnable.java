/*
 * A Runnable that opens dialog 10 on the activity reached through the task's listener, with no
 * language check.
 */
package com.soldelin.ICDLeKitab;

class ShowDialog10AltRunnable implements Runnable {

    final ChangePasswordRunnable2 task;

    ShowDialog10AltRunnable(ChangePasswordRunnable2 changepasswordrunnable2) {
        task = changepasswordrunnable2;
    }

    public void run() {
        task.listener.activity.showDialog(10);
    }
}
