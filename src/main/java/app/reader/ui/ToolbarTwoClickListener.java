/*
 * Forwards a click to the popover delegate's onNightThemeSelected handler, with no other state
 * change.
 */
package app.reader.ui;

import android.view.View;

class ToolbarTwoClickListener implements View.OnClickListener {
    final PopoverView reader;

    ToolbarTwoClickListener(PopoverView reader) {
        this.reader = reader;
    }


    @Override
    public void onClick(View arg0) {
        reader.popDelegate.onNightThemeSelected();
    }
}
