/*
 * Click handler that shows the restore activity's librarySettingsDialog, which must already exist
 * when the click comes.
 */
package com.soldelin.ICDLeKitab;

import android.view.View;

class ShowShelfClickListener implements View.OnClickListener {
    final restoreBooksActivity activity;
    ShowShelfClickListener(restoreBooksActivity activity){
        this.activity = activity;
    }
    public void onClick(View view) {
        activity.librarySettingsDialog.show();
    }
}
