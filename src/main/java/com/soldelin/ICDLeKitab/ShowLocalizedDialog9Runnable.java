/*
 * Shows dialog 9 on the library of the task's owner when the app is Arabic, and dialog 26
 * otherwise; the English id is 17 higher.
 */
package com.soldelin.ICDLeKitab;

class ShowLocalizedDialog9Runnable implements Runnable {
    final ChangePasswordTask task;

    ShowLocalizedDialog9Runnable(ChangePasswordTask changePasswordTask) {
        this.task = changePasswordTask;
    }

    public void run() {
        if(((iKitabApp)this.task.owner.library.getApplication()).isArabic()) {
            this.task.owner.library.showDialog(9);
        } else {
            this.task.owner.library.showDialog(26);
        }

    }
}
