/*
 * Handles a tap in the highlights list by storing the tapped highlight on iKitabApp, setting the
 * jump-pending flag before the highlights activity finishes.
 */
package com.soldelin.ICDLeKitab;

import android.view.View;
import android.widget.AdapterView;

class HighlightsItemClickListener implements AdapterView.OnItemClickListener {
	final HighlightsActivity activity;

	HighlightsItemClickListener(HighlightsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		Highlight highlight = activity.highlights.get(position);
		((iKitabApp) activity.getApplication()).setSelectedHighlight(highlight);
		((iKitabApp) activity.getApplication()).setHighlightJumpPending(true);
		activity.finish();
	}
}
