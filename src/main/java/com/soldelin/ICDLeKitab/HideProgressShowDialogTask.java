/*
 * Hides the sign-out progress dialog, then shows the activity's managed dialog with id 6, as
 * HideProgressShowSixTask does.
 */
package com.soldelin.ICDLeKitab;

class HideProgressShowDialogTask implements Runnable {
    final SignOutRunnable6 holder;

    HideProgressShowDialogTask(SignOutRunnable6 holder) {
        this.holder = holder;
    }

    public void run() {
        this.holder.owner.activity.signoutProgressDialog.hide();
        this.holder.owner.activity.showDialog(6);
    }
}
