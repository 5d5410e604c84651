/*
 * On a click, posts LibraryLaunchTask to the stored view, so the library launch runs later on that
 * view's UI thread.
 */
package com.soldelin.ICDLeKitab;

import android.view.View;
import android.widget.Button;

class LibraryButtonClickListener implements View.OnClickListener {
    final iKitab kitab;
    final View view;

    LibraryButtonClickListener(iKitab kitab, View view) {
        this.kitab = kitab;
        this.view = view;
    }

    public void onClick(View clicked) {
        Button button = (Button) clicked;
        this.view.post(new LibraryLaunchTask(this));
    }
}
