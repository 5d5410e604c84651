/*
 * Posted by SignOutRunnable on an IOException. On the UI thread it hides the sign-out progress
 * dialog, then shows managed dialog 8.
 */
package com.soldelin.ICDLeKitab;

class HideAndShowDialogRunnableTwo implements Runnable{
    final SignOutRunnable runnable;
    HideAndShowDialogRunnableTwo(SignOutRunnable runnable){
        this.runnable = runnable;
    }
    public void run() {
        runnable.owner.activity.signoutProgressDialog.hide();
        runnable.owner.activity.showDialog(8);
    }
}
