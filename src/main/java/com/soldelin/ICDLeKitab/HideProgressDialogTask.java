/*
 * Hides the sign-out progress dialog, then shows the activity's managed dialog with id 8.
 */
package com.soldelin.ICDLeKitab;

class HideProgressDialogTask implements Runnable {
    final SignOutRunnable6 holder;

    HideProgressDialogTask(SignOutRunnable6 holder) {
        this.holder = holder;
    }

    public void run() {
        this.holder.owner.activity.signoutProgressDialog.hide();
        this.holder.owner.activity.showDialog(8);
    }
}
