/*
 * A Runnable that opens dialog 17 on the activity reached through the task's outer reference, with
 * no language check.
 */
package com.soldelin.ICDLeKitab;

class ShowDialog17Runnable2 implements Runnable {

    final ChangePasswordTaskRunnableTwo task;

    ShowDialog17Runnable2(ChangePasswordTaskRunnableTwo changepasswordtaskrunnabletwo) {
        task = changepasswordtaskrunnabletwo;
    }

    public void run() {
        task.outer.activity.showDialog(17);
    }
}
