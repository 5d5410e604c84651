/*
 * Shows the library's managed dialog 15 when the app is in Arabic and dialog 32 otherwise,
 * choosing the localized version.
 */
package com.soldelin.ICDLeKitab;

class ShowPrimaryDialogTask implements Runnable {
    final ChangePasswordRunnable holder;

    ShowPrimaryDialogTask(ChangePasswordRunnable holder) {
        this.holder = holder;
    }

    public void run() {
        if (((iKitabApp) this.holder.owner.library.getApplication()).isArabic()) {
            this.holder.owner.library.showDialog(15);
            return;
        }
        this.holder.owner.library.showDialog(32);
    }
}
