package com.soldelin.ICDLeKitab;

class ShowLocalizedDialog17Runnable implements Runnable {

    final ChangePasswordTaskRunnable task;

    ShowLocalizedDialog17Runnable(ChangePasswordTaskRunnable changepasswordtaskrunnable) {
        task = changepasswordtaskrunnable;
    }

    /**
     * Dialog 17 is the Arabic variant and 34 the English one.
     */
    public void run() {
        if (((iKitabApp) task.owner.library.getApplication()).isArabic()) {
            task.owner.library.showDialog(17);
        } else {
            task.owner.library.showDialog(34);
        }
    }
}
