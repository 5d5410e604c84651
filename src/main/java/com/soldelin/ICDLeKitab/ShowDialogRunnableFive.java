/*
 * Runnable that shows managed dialog 10 when the application is in Arabic mode and 27 otherwise,
 * reaching the library through its ChangePasswordTask.
 */
package com.soldelin.ICDLeKitab;

class ShowDialogRunnableFive implements Runnable{

    final ChangePasswordTask task;

    ShowDialogRunnableFive(ChangePasswordTask task){
        this.task = task;
    }

    public void run() {
        if(((iKitabApp)task.owner.library.getApplication()).isArabic())
            task.owner.library.showDialog(10);
        else
            task.owner.library.showDialog(27);
    }
}
