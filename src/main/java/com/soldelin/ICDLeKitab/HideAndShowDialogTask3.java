/*
 * Runnable reached through holder.listener.library that hides signOutProgress, then shows dialog
 * id 8 when the app is in Arabic mode, otherwise dialog id 25.
 */
package com.soldelin.ICDLeKitab;

class HideAndShowDialogTask3 implements Runnable { final SignOutRunnable5 holder;

    HideAndShowDialogTask3(SignOutRunnable5 holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        this.holder.listener.library.signOutProgress.hide();
        if (((iKitabApp) this.holder.listener.library.getApplication()).isArabic())
            this.holder.listener.library.showDialog(8);
        else
            this.holder.listener.library.showDialog(25);
    }
}
