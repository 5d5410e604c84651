package com.soldelin.ICDLeKitab;

import android.content.Intent;

class FinishAndOpenLibraryTask2 implements Runnable {
    final SignOutRunnable holder;

    FinishAndOpenLibraryTask2(SignOutRunnable holder) {
        this.holder = holder;
    }

    /**
     * Same steps as ReturnToLibraryTask2, in the same order.
     */
    public void run() {
        this.holder.owner.restoreActivity.signoutProgressDialog.hide();
        this.holder.owner.restoreActivity.activity.finish();
        ((iKitabApp) this.holder.owner.restoreActivity.getApplication()).clearSavedUser();
        Intent intent = new Intent(this.holder.owner.restoreActivity.activity, iKitab.class);
        this.holder.owner.restoreActivity.startActivityForResult(intent, 0);
    }
}
