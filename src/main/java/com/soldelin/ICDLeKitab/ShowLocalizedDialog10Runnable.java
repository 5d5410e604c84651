/*
 * Shows dialog 10 on the library of the task's owner when the app is Arabic, and dialog 27
 * otherwise; the English id is 17 higher.
 */
package com.soldelin.ICDLeKitab;

class ShowLocalizedDialog10Runnable implements Runnable {
    final ChangePasswordTask task;

    ShowLocalizedDialog10Runnable(ChangePasswordTask changePasswordTask) {
        this.task = changePasswordTask;
    }

    public void run() {
        if(((iKitabApp)this.task.owner.library.getApplication()).isArabic()) {
            this.task.owner.library.showDialog(10);
        } else {
            this.task.owner.library.showDialog(27);
        }

    }
}
