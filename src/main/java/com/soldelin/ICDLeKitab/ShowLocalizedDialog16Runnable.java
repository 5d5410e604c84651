package com.soldelin.ICDLeKitab;

class ShowLocalizedDialog16Runnable implements Runnable {

    final ChangePasswordTaskRunnable task;

    ShowLocalizedDialog16Runnable(ChangePasswordTaskRunnable changepasswordtaskrunnable) {
        task = changepasswordtaskrunnable;
    }

    /**
     * Dialog 16 is the Arabic variant and 33 the English one.
     */
    public void run() {
        if (((iKitabApp) task.owner.library.getApplication()).isArabic()) {
            task.owner.library.showDialog(16);
        } else {
            task.owner.library.showDialog(33);
        }
    }
}
