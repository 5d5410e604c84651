/*
 * Runnable reached through holder.owner.library that hides signOutProgress, then shows dialog id 8
 * when the app is in Arabic mode, otherwise dialog id 25.
 */
package com.soldelin.ICDLeKitab;

class DismissAndShowDialogTask implements Runnable { final SignOutTask3 holder;

    DismissAndShowDialogTask(SignOutTask3 holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        this.holder.owner.library.signOutProgress.hide();
        if (((iKitabApp) this.holder.owner.library.getApplication()).isArabic())
            this.holder.owner.library.showDialog(8);
        else
            this.holder.owner.library.showDialog(25);
    }
}
