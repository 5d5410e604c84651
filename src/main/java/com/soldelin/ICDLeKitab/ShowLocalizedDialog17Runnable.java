/*
 * A Runnable that opens dialog 17 on the sample library when the app is set to Arabic, and
 * otherwise dialog 34, which is 17 higher.
 */
package com.soldelin.ICDLeKitab;

class ShowLocalizedDialog17Runnable implements Runnable {

    final ChangePasswordTaskRunnable task;

    ShowLocalizedDialog17Runnable(ChangePasswordTaskRunnable changepasswordtaskrunnable) {
        task = changepasswordtaskrunnable;
    }

    public void run() {
        if (((iKitabApp) task.outer.library.getApplication()).isArabic()) {
            task.outer.library.showDialog(17);
        } else {
            task.outer.library.showDialog(34);
        }
    }
}
