/*
 * Shows the library's managed dialog 17 when the app is in Arabic and dialog 34 otherwise,
 * choosing the localized version.
 */
package com.soldelin.ICDLeKitab;

class ShowSecondaryDialogTask implements Runnable {
    final ChangePasswordRunnable holder;

    ShowSecondaryDialogTask(ChangePasswordRunnable holder) {
        this.holder = holder;
    }

    public void run() {
        if (((iKitabApp) this.holder.owner.library.getApplication()).isArabic()) {
            this.holder.owner.library.showDialog(17);
            return;
        }
        this.holder.owner.library.showDialog(34);
    }
}
