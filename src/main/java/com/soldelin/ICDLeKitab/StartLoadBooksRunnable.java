/*
 * Finishes the activity referenced by activity.activity and starts loadBooksActivity for a result
 * with request code 0.
 */
package com.soldelin.ICDLeKitab;

import android.content.Intent;

class StartLoadBooksRunnable implements Runnable {
    final SyncTask owner;

    StartLoadBooksRunnable(SyncTask owner2) {
        this.owner = owner2;
    }

    @Override
    public void run() {
        this.owner.owner.activity.activity.finish();
        this.owner.owner.activity.startActivityForResult(new Intent(this.owner.owner.activity.activity, loadBooksActivity.class), 0);
    }
}
