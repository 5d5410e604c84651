/*
 * Shows dialog 1 on the activity held by the owning LoadBookTask.
 */
package com.soldelin.ICDLeKitab;

class DialogShowRunnable implements Runnable {
    final LoadBookTask owner;

    DialogShowRunnable(LoadBookTask owner2) {
        this.owner = owner2;
    }

    @Override
    public void run() {
        this.owner.activity.showDialog(1);
    }
}
