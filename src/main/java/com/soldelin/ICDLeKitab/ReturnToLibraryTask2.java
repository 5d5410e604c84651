/*
 * Ends a sign-out. It hides the progress dialog, finishes the host activity, clears the saved user
 * in the app, then starts the iKitab activity for a result with request code 0.
 */
package com.soldelin.ICDLeKitab;

import android.content.Intent;

class ReturnToLibraryTask2 implements Runnable {
    final SignOutRunnable holder;

    ReturnToLibraryTask2(SignOutRunnable holder) {
        this.holder = holder;
    }

    public void run() {
        this.holder.owner.activity.signoutProgressDialog.hide();
        this.holder.owner.activity.hostActivity.finish();
        ((iKitabApp) this.holder.owner.activity.getApplication()).clearSavedUser();
        Intent intent = new Intent(this.holder.owner.activity.hostActivity, iKitab.class);
        this.holder.owner.activity.startActivityForResult(intent, 0);
    }
}
