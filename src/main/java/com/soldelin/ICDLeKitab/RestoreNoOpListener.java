/*
 * View click listener for the restore activity whose onClick is empty, so a tap does nothing.
 */
package com.soldelin.ICDLeKitab;

import android.view.View;

class RestoreNoOpListener implements View.OnClickListener {
    final restoreBooksActivity activity;

    RestoreNoOpListener(restoreBooksActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
    }
}
