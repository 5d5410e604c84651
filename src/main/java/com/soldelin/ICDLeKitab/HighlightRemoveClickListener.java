package com.soldelin.ICDLeKitab;

import android.view.View;

class HighlightRemoveClickListener implements View.OnClickListener {
	final HighlightsActivity.HighlightsAdapter parent;
	final Highlight highlight;
	final int position;

	HighlightRemoveClickListener(HighlightsActivity.HighlightsAdapter parent,
			Highlight highlight, int position) {
		this.parent = parent;
		this.highlight = highlight;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		HighlightDatabase dbHelper = new HighlightDatabase(
				parent.outer.context);
		dbHelper.open();
		// Deletes by the highlight's row id, then removes the row at the given position from the
		// list shown.
		dbHelper.deleteHighlight((long) highlight.getHighlightId());
		parent.highlights.remove(position);
		parent.outer.adapter.notifyDataSetChanged();
	}
}
