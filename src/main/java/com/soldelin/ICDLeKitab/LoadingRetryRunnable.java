/*
 * Same recovery as the failure path (button re-enabled, progress hidden), but it shows dialog 2.
 */
package com.soldelin.ICDLeKitab;

class LoadingRetryRunnable implements Runnable {
    final LoginTask owner;

    LoadingRetryRunnable(LoginTask owner2) {
        this.owner = owner2;
    }

    @Override
    public void run() {
        this.owner.button.setEnabled(true);
        this.owner.owner.activity.progressDialog.hide();
        this.owner.owner.activity.showDialog(2);
    }
}
