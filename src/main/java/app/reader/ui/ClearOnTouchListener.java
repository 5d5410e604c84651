/*
 * Empties the search field on the first touch after a search set clearOnTouch, then clears the
 * flag so later touches keep the text.
 */
package app.reader.ui;

import android.view.MotionEvent;
import android.view.View;

class ClearOnTouchListener implements View.OnTouchListener {
    final PopoverView reader;

    ClearOnTouchListener(PopoverView reader) {
        this.reader = reader;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (reader.clearOnTouch) {
            reader.searchInput.setText("");
            reader.clearOnTouch = false;
        }
        // Returning false leaves the touch unconsumed, so the field's own handling still runs.
        return false;
    }

}
