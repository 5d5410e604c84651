/*
 * Lists the current book's highlights. onCreate reads every row for the book id from
 * HighlightDatabase into Highlight objects, closes the cursor and the database, and hands the list
 * to HighlightsAdapter. The adapter inflates a highlight_row for each item, shows its localized
 * text and wires a delete button with the row's position, while taps on a row go to
 * HighlightsItemClickListener. The title and the empty-list text use Arabic or English strings
 * according to the application's language flag.
 */
package com.soldelin.ICDLeKitab;

import android.app.ListActivity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import app.app.app.LocalizedStrings;

public class HighlightsActivity extends ListActivity {

	Context context;
	/**
	 * Keeps its own reference to the same list it passes to super, so the adapter and this field
	 * see the same items.
	 */
	class HighlightsAdapter extends ArrayAdapter<Highlight> {

		ArrayList<Highlight> highlights;
		final HighlightsActivity outer = HighlightsActivity.this;

		public HighlightsAdapter(Context context, int textViewResourceId,
				ArrayList<Highlight> hls) {
			super(context, textViewResourceId, hls);

			this.highlights = hls;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;

			// Reuses convertView when the ListView recycles a row; a row is inflated only when
			// there is none to reuse.
			if (v == null) {
				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.highlight_row, null);
			}

			Highlight bm = highlights.get(position);

			if (bm != null) {
				TextView hlTxtView = (TextView) v.findViewById(R.id.highlight_text);
				if (hlTxtView != null) {
					hlTxtView.setText(LocalizedStrings.localize(bm.getHighlightContent()));
				}

				Button removeBMButton = (Button) v.findViewById(R.id.delete_highlight_btn);
					if (removeBMButton != null) {
						// A new listener is attached on every bind, so a recycled row's button
						// refers to the current item and position.
						removeBMButton.setOnClickListener(new HighlightRemoveClickListener(this, bm, position));
					}
			}
			return v;

		}
	}

	HighlightsAdapter adapter;

	ArrayList<Highlight> highlights;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		System.out.println("HighlightsActivity");
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.highlight_layout);
		context = this;
		TextView ttlTxtView = (TextView) findViewById(R.id.highlights_ttl);
		String ttlTxt = ((iKitabApp) this.getApplication()).isArabic() ? getString(R.string.high_title) : getString(R.string.high_title_eng);
		ttlTxtView.setText(LocalizedStrings.localize(ttlTxt));
		ttlTxtView.setTextSize(26);

		highlights = new ArrayList<Highlight>();

		HighlightDatabase hldb = new HighlightDatabase(this);
		hldb.open();

		Integer bookId = ((iKitabApp) this.getApplication())
		.getCurrentBook().getId();
		
		System.out.println("bookId:" + bookId);
		Cursor cur = hldb.queryByBook(bookId);
		int bmCount = cur.getCount();
		System.out.println("bmCount:" + bmCount);
		// Moves to the first row before reading; the loop then advances exactly getCount times, so
		// an empty result adds nothing to the list.
		cur.moveToFirst();
		for (int i = 0; i < bmCount; i++) {
			System.out.println("KEY_ROWID:" + BookmarksDatabase.KEY_ROWID);
			// The row id column is found by the bookmarks constant KEY_ROWID, whose value is
			// "_id".
			int highlight_id = cur.getInt((cur
					.getColumnIndex(BookmarksDatabase.KEY_ROWID)));
			String highlightContent = cur.getString(cur
					.getColumnIndex("highlight_content"));
			System.out.println("highlightContent:" + highlightContent);
	
			Integer spIndex = cur.getInt((cur
					.getColumnIndex("spine_index")));
			System.out.println("spIndex:" + spIndex);
			Integer pgNumber = cur.getInt((cur
					.getColumnIndex("page_number")));
			System.out.println("pgNumber:" + pgNumber);
			
			int color = cur.getInt((cur.getColumnIndex("color")));
			System.out.println("color:" + color);
			
			int nodeNum = cur.getInt((cur.getColumnIndex("node_num")));
			System.out.println("nodeNum:" + nodeNum);
			
			// bookId is taken from the current book rather than from the cursor, because the query
			// already filters on that id.
			Highlight bm = new Highlight(bookId, nodeNum, highlightContent,
					color, spIndex, pgNumber, highlight_id);
			highlights.add(bm);
			cur.moveToNext();
		}
		cur.close();
		hldb.close();

		System.out.println("highlightAdapter:");
		// highlight_layout is passed as the resource id, but getView builds or reuses every row
		// itself, so ArrayAdapter never inflates it.
		adapter = new HighlightsAdapter(this,
				R.layout.highlight_layout, highlights);

		setListAdapter(adapter);
		ListView lv = getListView();
		lv.setTextFilterEnabled(true);
		// getEmptyView returns the view the ListView shows when the list is empty; the cast
		// assumes that view is a TextView.
		TextView emptyView = (TextView) lv.getEmptyView();
		String noHighlightsTxt = ((iKitabApp) this.getApplication()).isArabic() ? getString(R.string.no_bms)
				: getString(R.string.no_bms_eng);
		emptyView.setText(LocalizedStrings.localize(noHighlightsTxt));
		
		lv.setOnItemClickListener(new HighlightsItemClickListener(this));
	}
}
