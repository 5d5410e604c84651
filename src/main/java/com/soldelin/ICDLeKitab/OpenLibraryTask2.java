/*
 * Runnable that starts the iKitabLibrary activity from loadBooksActivity for a result, using
 * request code 0.
 */
package com.soldelin.ICDLeKitab;

import android.content.Intent;

class OpenLibraryTask2 implements Runnable { final loadBooksActivity activity;

    OpenLibraryTask2(loadBooksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(this.activity.activityContext, iKitabLibrary.class);
        this.activity.startActivityForResult(intent, 0);
    }
}
