/*
 * Wraps a showDialog(16) call on the activity reached through the owner's listener field.
 */
package com.soldelin.ICDLeKitab;

class ShowDialog16Runnable implements Runnable {
    final ChangePasswordRunnable2 owner;

    ShowDialog16Runnable(ChangePasswordRunnable2 runnable) {
        this.owner = runnable;
    }

    public void run() {
        this.owner.listener.activity.showDialog(16);
    }
}
