/*
 * A Runnable that opens dialog 16 on the sample library when the app is set to Arabic, and
 * otherwise dialog 33, which is 17 higher.
 */
package com.soldelin.ICDLeKitab;

class ShowLocalizedDialog16Runnable implements Runnable {

    final ChangePasswordTaskRunnable task;

    ShowLocalizedDialog16Runnable(ChangePasswordTaskRunnable changepasswordtaskrunnable) {
        task = changepasswordtaskrunnable;
    }

    public void run() {
        if (((iKitabApp) task.outer.library.getApplication()).isArabic()) {
            task.outer.library.showDialog(16);
        } else {
            task.outer.library.showDialog(33);
        }
    }
}
