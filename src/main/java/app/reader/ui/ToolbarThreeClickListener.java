/*
 * Forwards a click to the popover delegate's onSepiaThemeSelected handler, with no other state
 * change.
 */
package app.reader.ui;

import android.view.View;

class ToolbarThreeClickListener implements View.OnClickListener {
    final PopoverView reader;

    ToolbarThreeClickListener(PopoverView reader) {
        this.reader = reader;
    }

    @Override
    public void onClick(View arg0) {
        reader.popDelegate.onSepiaThemeSelected();
    }
}
