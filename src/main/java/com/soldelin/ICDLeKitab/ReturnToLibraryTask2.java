package com.soldelin.ICDLeKitab;

import android.content.Intent;

/**
 * Hides the progress dialog, clears the saved user, and returns to the login screen.
 */
class ReturnToLibraryTask2 implements Runnable {
    final SignOutRunnable holder;

    ReturnToLibraryTask2(SignOutRunnable holder) {
        this.holder = holder;
    }

    public void run() {
        this.holder.owner.restoreActivity.signoutProgressDialog.hide();
        this.holder.owner.restoreActivity.activity.finish();
        ((iKitabApp) this.holder.owner.restoreActivity.getApplication()).clearSavedUser();
        Intent intent = new Intent(this.holder.owner.restoreActivity.activity, iKitab.class);
        this.holder.owner.restoreActivity.startActivityForResult(intent, 0);
    }
}
