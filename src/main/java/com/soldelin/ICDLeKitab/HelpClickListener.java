/*
 * Opens the help screen from the library, started for a result with request code 0.
 */
package com.soldelin.ICDLeKitab;

import android.content.Intent;
import android.view.View;

class HelpClickListener implements View.OnClickListener {
    final iKitabLibrary library;

    HelpClickListener(iKitabLibrary library2) {
        this.library = library2;
    }

    @Override
    public void onClick(View view) {
        this.library.startActivityForResult(new Intent(this.library.context, helpActivity.class), 0);
    }
}
