/*
 * Runnable reached through a ChangePasswordRunnable3 holder's owner that shows the activity's
 * dialog id 9 in Arabic mode, otherwise dialog id 26.
 */
package com.soldelin.ICDLeKitab;

class ShowDialogTask4 implements Runnable { final ChangePasswordRunnable3 holder;

    ShowDialogTask4(ChangePasswordRunnable3 holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        if (((iKitabApp) this.holder.owner.activity.getApplication()).isArabic())
            this.holder.owner.activity.showDialog(9);
        else
            this.holder.owner.activity.showDialog(26);
    }
}
