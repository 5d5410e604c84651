/*
 * Clears the search field once, on the first touch after the loading flag is set, then resets the
 * flag so later touches keep the text.
 */
package com.soldelin.ICDLeKitab;

import android.view.MotionEvent;
import android.view.View;

class DictActivityTouchClearListener implements View.OnTouchListener {
	
	final DictActivity activity;
	
	DictActivityTouchClearListener(DictActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if(this.activity.loading){
			this.activity.searchInput.setText("");
			this.activity.loading = false;
		}
		// Returning false leaves the touch unconsumed, so the field still handles it normally.
		return false;
	}

	
}
