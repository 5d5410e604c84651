/*
 * Closes the loading progress before showing the sign-out dialog (2 in Arabic, 20 otherwise), so
 * the two are not on screen together.
 */
package com.soldelin.ICDLeKitab;

class ShowSignOutDialogRunnable implements Runnable {
    final LibrarySyncTask owner;

    ShowSignOutDialogRunnable(LibrarySyncTask owner2) {
        this.owner = owner2;
    }

    @Override
    public void run() {
        this.owner.library.loadingProgress.dismiss();
        if (((iKitabApp) this.owner.library.getApplication()).isArabic()) {
            this.owner.library.showDialog(2);
        } else {
            this.owner.library.showDialog(20);
        }
    }
}
