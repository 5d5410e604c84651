/*
 * A Runnable that opens dialog 15 on the sample library when the app is set to Arabic, and
 * otherwise dialog 32, which is 17 higher.
 */
package com.soldelin.ICDLeKitab;

class ShowLocalizedDialog15Runnable implements Runnable {

    final ChangePasswordTaskRunnable task;

    ShowLocalizedDialog15Runnable(ChangePasswordTaskRunnable changepasswordtaskrunnable) {
        task = changepasswordtaskrunnable;
    }

    public void run() {
        if (((iKitabApp) task.outer.library.getApplication()).isArabic()) {
            task.outer.library.showDialog(15);
        } else {
            task.outer.library.showDialog(32);
        }
    }
}
