/*
 * Hides the library's sign-out progress, reached through the holder's listener. It then shows
 * managed dialog 6 when the app is in Arabic and dialog 23 otherwise.
 */
package com.soldelin.ICDLeKitab;

class ShowDialogAfterHideRunnable implements Runnable {
  final SignOutRunnable5 holder;

  ShowDialogAfterHideRunnable(SignOutRunnable5 owner) {
    this.holder = owner;
  }

  @Override
  public void run() {
    this.holder.listener.library.signOutProgress.hide();
    if (((iKitabApp) this.holder.listener.library.getApplication()).isArabic()) {
      this.holder.listener.library.showDialog(6);
    } else {
      this.holder.listener.library.showDialog(23);
    }
  }
}
