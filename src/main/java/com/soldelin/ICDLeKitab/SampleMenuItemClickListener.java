/*
 * Forwards a menu item click to the reader's onMenuItemSelected and returns true, marking the
 * click handled whatever that call returns.
 */
package com.soldelin.ICDLeKitab;

import android.view.MenuItem;

class SampleMenuItemClickListener implements MenuItem.OnMenuItemClickListener {
	final SampleBookReader reader;
	
    public boolean onMenuItemClick (MenuItem item)
    {
        reader.onMenuItemSelected(item);

        return true;
    }

	SampleMenuItemClickListener(SampleBookReader reader) {
		this.reader = reader;
	}
}
