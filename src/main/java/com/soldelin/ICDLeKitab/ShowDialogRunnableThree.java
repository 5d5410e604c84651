/*
 * Posted by ChangePasswordRunnable on an IOException; it shows managed dialog 9 in Arabic mode and
 * 26 otherwise.
 */
package com.soldelin.ICDLeKitab;

class ShowDialogRunnableThree implements Runnable{

    final ChangePasswordRunnable task;

    ShowDialogRunnableThree(ChangePasswordRunnable task){
        this.task = task;
    }

    public void run() {
        if(((iKitabApp)task.owner.library.getApplication()).isArabic())
            task.owner.library.showDialog(9);
        else
            task.owner.library.showDialog(26);

    }
}
