/*
 * Shows the library's managed dialog 16 when the app is in Arabic and dialog 33 otherwise,
 * choosing the localized version.
 */
package com.soldelin.ICDLeKitab;

class ShowTertiaryDialogTask implements Runnable {
    final ChangePasswordRunnable holder;

    ShowTertiaryDialogTask(ChangePasswordRunnable holder) {
        this.holder = holder;
    }

    public void run() {
        if (((iKitabApp) this.holder.owner.library.getApplication()).isArabic()) {
            this.holder.owner.library.showDialog(16);
            return;
        }
        this.holder.owner.library.showDialog(33);
    }
}
