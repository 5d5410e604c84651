/*
 * Posted by ChangePasswordRunnable when parsing fails; it shows managed dialog 10 in Arabic mode
 * and 27 otherwise.
 */
package com.soldelin.ICDLeKitab;

class ShowDialogRunnableOne implements Runnable{

    final ChangePasswordRunnable task;

    ShowDialogRunnableOne(ChangePasswordRunnable task){
        this.task = task;
    }

    public void run() {
        if(((iKitabApp)task.owner.library.getApplication()).isArabic())
            task.owner.library.showDialog(10);
        else
            task.owner.library.showDialog(27);
    }
}
