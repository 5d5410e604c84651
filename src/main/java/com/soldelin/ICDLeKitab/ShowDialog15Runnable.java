/*
 * Wraps a showDialog(15) call on the activity of the listener held by the ChangePasswordRunnable2
 * owner.
 */
package com.soldelin.ICDLeKitab;

class ShowDialog15Runnable implements Runnable {
    final ChangePasswordRunnable2 owner;

    ShowDialog15Runnable(ChangePasswordRunnable2 runnable) {
        this.owner = runnable;
    }

    public void run() {
        this.owner.listener.activity.showDialog(15);
    }
}
