package com.soldelin.ICDLeKitab;

/**
 * Hides the progress dialog, then shows dialog 6 in Arabic mode and dialog 23 otherwise.
 */
class ShowDialogAfterHideRunnable implements Runnable {
  final SignOutRunnable5 holder;

  ShowDialogAfterHideRunnable(SignOutRunnable5 owner) {
    this.holder = owner;
  }

  @Override
  public void run() {
    this.holder.host.kitab.progressDialog.hide();
    if (((iKitabApp) this.holder.host.kitab.getApplication()).isArabic()) {
      this.holder.host.kitab.showDialog(6);
    } else {
      this.holder.host.kitab.showDialog(23);
    }
  }
}
