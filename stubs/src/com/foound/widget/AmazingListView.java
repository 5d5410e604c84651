/*
 * A small stand-in for the AmazingListView library's list, written for this project (the library
 * is not served by a registry here). A ListView over an AmazingAdapter that draws a header view
 * pinned at its top, showing the section of the top row; when the next section comes up, the header
 * is pushed up and faded out.
 */
package com.foound.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

public class AmazingListView extends ListView {

	private View pinnedHeader;

	public AmazingListView(Context context) {
		super(context);
	}

	public AmazingListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AmazingListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setPinnedHeaderView(View view) {
		pinnedHeader = view;
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		ListAdapter adapter = getAdapter();
		if (pinnedHeader == null || !(adapter instanceof AmazingAdapter) || getChildCount() == 0) {
			return;
		}
		AmazingAdapter amazing = (AmazingAdapter) adapter;
		int first = getFirstVisiblePosition();
		int section = amazing.getSectionForPosition(first);
		if (section < 0) {
			return;
		}
		measureHeader();
		int height = pinnedHeader.getMeasuredHeight();
		// the header is pushed up by the row that opens the next section
		int top = 0;
		int next = amazing.getPositionForSection(section + 1);
		if (next == first + 1 && amazing.getSectionForPosition(next) != section) {
			int bottom = getChildAt(0).getBottom();
			if (bottom < height) {
				top = bottom - height;
			}
		}
		int alpha = height == 0 ? 255 : 255 * (height + top) / height;
		amazing.configurePinnedHeader(pinnedHeader, first, alpha);
		measureHeader();
		canvas.save();
		canvas.translate(0, top);
		pinnedHeader.draw(canvas);
		canvas.restore();
	}

	private void measureHeader() {
		pinnedHeader.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		pinnedHeader.layout(0, 0, pinnedHeader.getMeasuredWidth(), pinnedHeader.getMeasuredHeight());
	}
}
