package com.soldelin.ICDLeKitab;

class ShowLocalizedDialog10Runnable implements Runnable {
    final ChangePasswordTask task;

    ShowLocalizedDialog10Runnable(ChangePasswordTask changePasswordTask) {
        this.task = changePasswordTask;
    }

    /**
     * Shows dialog 10, or its English counterpart 27, depending on the app language.
     */
    public void run() {
        if(((iKitabApp)this.task.owner.activity.getApplication()).isArabic()) {
            this.task.owner.activity.showDialog(10);
        } else {
            this.task.owner.activity.showDialog(27);
        }

    }
}
