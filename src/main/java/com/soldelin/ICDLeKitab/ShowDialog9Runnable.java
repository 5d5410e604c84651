/*
 * A Runnable that opens dialog 9 on the activity held by the task's listener. It is meant to be
 * posted to the UI thread.
 */
package com.soldelin.ICDLeKitab;

class ShowDialog9Runnable implements Runnable {

    final ChangePasswordRunnable2 task;

    ShowDialog9Runnable(ChangePasswordRunnable2 changepasswordrunnable2) {
        task = changepasswordrunnable2;
    }

    public void run() {
        task.listener.activity.showDialog(9);
    }
}
