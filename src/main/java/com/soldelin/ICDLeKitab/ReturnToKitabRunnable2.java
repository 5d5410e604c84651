/*
 * Runs after sign-out, reaching the library through its SignOutRunnable5 holder and that holder's
 * listener. It hides the sign-out progress, finishes the activity and clears the app's saved user.
 * It then starts iKitab for a result.
 */
package com.soldelin.ICDLeKitab;

import android.content.Intent;

class ReturnToKitabRunnable2 implements Runnable {
  final SignOutRunnable5 holder;

  ReturnToKitabRunnable2(SignOutRunnable5 owner) {
    this.holder = owner;
  }

  @Override
  public void run() {
    this.holder.listener.library.signOutProgress.hide();
    this.holder.listener.library.activity.finish();
    ((iKitabApp) this.holder.listener.library.getApplication()).clearSavedUser();
    Intent intent = new Intent(this.holder.listener.library.activity, iKitab.class);
    this.holder.listener.library.startActivityForResult(intent, 0);
  }
}
