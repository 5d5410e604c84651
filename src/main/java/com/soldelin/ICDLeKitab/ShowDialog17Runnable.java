/*
 * Wraps a showDialog(17) call on the activity reached through the owner's listener field.
 */
package com.soldelin.ICDLeKitab;

class ShowDialog17Runnable implements Runnable {
    final ChangePasswordRunnable2 owner;

    ShowDialog17Runnable(ChangePasswordRunnable2 runnable) {
        this.owner = runnable;
    }

    public void run() {
        this.owner.listener.activity.showDialog(17);
    }
}
