/*
 * Shows the result dialog on the activity two owners up: dialog 15 in Arabic, 32 otherwise.
 */
package com.soldelin.ICDLeKitab;

class ShowOrderDialogRunnable implements Runnable {
    final ChangePasswordResultTask owner;

    ShowOrderDialogRunnable(ChangePasswordResultTask owner2) {
        this.owner = owner2;
    }

    @Override
    public void run() {
        if (((iKitabApp) this.owner.owner.activity.getApplication()).isArabic()) {
            this.owner.owner.activity.showDialog(15);
        } else {
            this.owner.owner.activity.showDialog(32);
        }
    }
}
