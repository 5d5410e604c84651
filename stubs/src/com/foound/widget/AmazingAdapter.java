/*
 * A small stand-in for the AmazingListView library's adapter, written for this project (the library
 * is not served by a registry here). A sectioned list adapter: each row is made by getAmazingView
 * and then told by bindSectionHeader whether it opens its section (and so shows the section's
 * header); AmazingListView asks configurePinnedHeader to fill the header pinned at its top.
 */
package com.foound.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

public abstract class AmazingAdapter extends BaseAdapter implements SectionIndexer {

	/** The row for this position, without its section header. */
	public abstract View getAmazingView(int position, View convertView, ViewGroup parent);

	/** Shows or hides the row's own section header; it is shown on the first row of a section. */
	protected abstract void bindSectionHeader(View view, int position, boolean displaySectionHeader);

	/** Fills the pinned header for the section of the top row; alpha (0-255) fades it as it is pushed away. */
	public abstract void configurePinnedHeader(View header, int position, int alpha);

	/** Asks for the rows after position when the list is paged; this list has no paging. */
	protected abstract void onNextPageRequested(int position);

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = getAmazingView(position, convertView, parent);
		bindSectionHeader(view, position, getPositionForSection(getSectionForPosition(position)) == position);
		return view;
	}
}
