/*
 * Finishes the activity referenced by activity.activity and starts the main library screen for a
 * result with request code 0.
 */
package com.soldelin.ICDLeKitab;

import android.content.Intent;

class StartLibraryRunnable implements Runnable {
    final LoginTask owner;

    StartLibraryRunnable(LoginTask owner2) {
        this.owner = owner2;
    }

    @Override
    public void run() {
        this.owner.owner.activity.activity.finish();
        this.owner.owner.activity.startActivityForResult(new Intent(this.owner.owner.activity.activity, iKitabLibrary.class), 0);
    }
}
