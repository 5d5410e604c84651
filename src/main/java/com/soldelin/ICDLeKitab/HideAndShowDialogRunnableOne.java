/*
 * Posted by SignOutRunnable when parsing fails. On the UI thread it hides the sign-out progress
 * dialog, then shows managed dialog 6.
 */
package com.soldelin.ICDLeKitab;

class HideAndShowDialogRunnableOne implements Runnable{

    final SignOutRunnable runnable;

    HideAndShowDialogRunnableOne(SignOutRunnable runnable){
        this.runnable = runnable;
    }

    public void run() {
        runnable.owner.activity.signoutProgressDialog.hide();
        runnable.owner.activity.showDialog(6);
    }
}
