/*
 * View click listener that opens the library's settings dialog each time the view it is attached
 * to is clicked.
 */
package com.soldelin.ICDLeKitab;

import android.view.View;

class LibraryFilterClickListener implements View.OnClickListener {
	final iKitabLibrary library;

    @Override
    public void onClick(View v) {
        library.settingsDialog.show();
    }

	LibraryFilterClickListener(iKitabLibrary library) {
		this.library = library;
	}
}
