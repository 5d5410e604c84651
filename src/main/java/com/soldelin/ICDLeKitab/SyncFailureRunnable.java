/*
 * Runs when sync fails: it re-enables the button, hides the progress dialog and shows dialog 5.
 */
package com.soldelin.ICDLeKitab;

class SyncFailureRunnable implements Runnable {
    final SyncTask owner;

    SyncFailureRunnable(SyncTask owner2) {
        this.owner = owner2;
    }

    @Override
    public void run() {
        this.owner.button.setEnabled(true);
        this.owner.owner.activity.progressDialog.hide();
        this.owner.owner.activity.showDialog(5);
    }
}
