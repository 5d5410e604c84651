/*
 * Runnable that shows managed dialog 16 when the application is in Arabic mode and 33 otherwise,
 * reaching the library through its ChangePasswordTask.
 */
package com.soldelin.ICDLeKitab;

class ShowDialogRunnableTwo implements Runnable{

    final ChangePasswordTask task;

    ShowDialogRunnableTwo(ChangePasswordTask task){
        this.task = task;
    }

    public void run() {
        if(((iKitabApp)task.owner.library.getApplication()).isArabic())
            task.owner.library.showDialog(16);
        else
            task.owner.library.showDialog(33);
    }
}
