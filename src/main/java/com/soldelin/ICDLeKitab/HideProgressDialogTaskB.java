/*
 * Hides the sign-out progress dialog, then shows the activity's managed dialog with id 6.
 */
package com.soldelin.ICDLeKitab;

class HideProgressDialogTaskB implements Runnable {
    final SignOutRunnable holder;

    HideProgressDialogTaskB(SignOutRunnable holder) {
        this.holder = holder;
    }

    public void run() {
        this.holder.owner.activity.signoutProgressDialog.hide();
        this.holder.owner.activity.showDialog(6);
    }
}
