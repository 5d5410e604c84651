/*
 * Runnable that shows managed dialog 9 when the application is in Arabic mode and 26 otherwise,
 * reaching the library through its ChangePasswordTask.
 */
package com.soldelin.ICDLeKitab;

class ShowDialogRunnableFour implements Runnable{
    final ChangePasswordTask task;
    ShowDialogRunnableFour(ChangePasswordTask task){
        this.task = task;
    }
    public void run() {
        if(((iKitabApp)task.owner.library.getApplication()).isArabic())
            task.owner.library.showDialog(9);
        else
            task.owner.library.showDialog(26);
    }
}
