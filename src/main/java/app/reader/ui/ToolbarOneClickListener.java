/*
 * Forwards a click to the popover delegate's onWhiteThemeSelected handler, with no other state
 * change.
 */
package app.reader.ui;

import android.view.View;

class ToolbarOneClickListener implements View.OnClickListener {
    final PopoverView reader;

    ToolbarOneClickListener(PopoverView reader) {
        this.reader = reader;
    }


    @Override
    public void onClick(View arg0) {
        reader.popDelegate.onWhiteThemeSelected();
    }
}
