/*
 * Asks the activity reached through the ChangePasswordRunnable3 holder's owner to show dialog 16
 * in Arabic mode and dialog 33 otherwise.
 */
package com.soldelin.ICDLeKitab;

class ShowImportDialogRunnable implements Runnable {
  final ChangePasswordRunnable3 holder;

  ShowImportDialogRunnable(ChangePasswordRunnable3 owner) {
    this.holder = owner;
  }

  @Override
  public void run() {
    if (((iKitabApp) this.holder.owner.activity.getApplication()).isArabic()) {
      this.holder.owner.activity.showDialog(16);
    } else {
      this.holder.owner.activity.showDialog(33);
    }
  }
}
