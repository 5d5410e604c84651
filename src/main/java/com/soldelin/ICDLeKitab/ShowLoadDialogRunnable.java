/*
 * Asks the activity reached through the ChangePasswordRunnable3 holder's owner to show dialog 17
 * in Arabic mode and dialog 34 otherwise.
 */
package com.soldelin.ICDLeKitab;

class ShowLoadDialogRunnable implements Runnable {
  final ChangePasswordRunnable3 holder;

  ShowLoadDialogRunnable(ChangePasswordRunnable3 owner) {
    this.holder = owner;
  }

  @Override
  public void run() {
    if (((iKitabApp) this.holder.owner.activity.getApplication()).isArabic()) {
      this.holder.owner.activity.showDialog(17);
    } else {
      this.holder.owner.activity.showDialog(34);
    }
  }
}
