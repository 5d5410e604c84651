/*
 * View click listener that shows the restoreBooksActivity's library settings dialog each time the
 * attached view is clicked.
 */
package com.soldelin.ICDLeKitab;

import android.view.View;

class RestoreBooksShowListener implements View.OnClickListener {
    final restoreBooksActivity activity;

    @Override
    public void onClick(View v) {
        activity.librarySettingsDialog.show();
    }

    RestoreBooksShowListener(restoreBooksActivity activity) {
        this.activity = activity;
    }
}
