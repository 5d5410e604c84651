package com.soldelin.ICDLeKitab;

import android.content.Intent;

/**
 * After sign-out, hides the progress, finishes the current screen, clears the saved user and
 * relaunches the login screen.
 */
class ReturnToKitabRunnable2 implements Runnable {
  final SignOutRunnable5 holder;

  ReturnToKitabRunnable2(SignOutRunnable5 owner) {
    this.holder = owner;
  }

  @Override
  public void run() {
    this.holder.host.kitab.progressDialog.hide();
    this.holder.host.kitab.activity.finish();
    ((iKitabApp) this.holder.host.kitab.getApplication()).clearSavedUser();
    Intent intent = new Intent(this.holder.host.kitab.activity, iKitab.class);
    this.holder.host.kitab.startActivityForResult(intent, 0);
  }
}
