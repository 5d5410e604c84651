/*
 * Shows the current book's table of contents as a list. The nav map is read from the application
 * object, each nav point's label is localized into a row, and taps go to a separate item listener.
 * The title and the empty-list text follow the app's Arabic or English setting.
 */
package com.soldelin.ICDLeKitab;

import app.app.app.LocalizedStrings;
import android.app.ListActivity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.soldelin.ICDLeKitab.epub.NavMap;
import com.soldelin.ICDLeKitab.epub.NavPoint;

import java.util.ArrayList;

public class TOCActivity extends ListActivity {

	NavMap book;

	private TocAdapter tocAdapter;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		System.out.println("TOCActivity");
	
		iKitabApp app = (iKitabApp) getApplication();
		// remove the default title bar to leave as much room for content as possible
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or the call throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.table_of_contents);
		TextView title = (TextView) findViewById(R.id.toc_ttl);
		
		if(app.isArabic() == true) {
			title.setText(LocalizedStrings.localize(getString(R.string.toc_title)));
		}
		else {
			title.setText(getString(R.string.toc_title_eng));
		}
		title.setTextSize(26);
		
		iKitabApp global = (iKitabApp) getApplication();
		// The nav map must already be stored on the app before this activity starts; it is not
		// built here.
		book = global.getTocNavMap();
		//init adapter:
		tocAdapter = new TocAdapter(this,
                R.layout.table_of_contents, book.getNavPoints());
		//set it to be the one displayed:
		setListAdapter(tocAdapter);
		
			// The layout must supply the list's empty view, since its text is set below without a
			// null check.
			ListView list = getListView();

			list.setTextFilterEnabled(true);

			// localized "no items" message for the empty list
			TextView modEmpty = (TextView) list.getEmptyView();
			String notes;
			if(app.isArabic())
				notes = getString(R.string.no_toc_items);
			else
				notes = getString(R.string.no_toc_items_eng);
			// Both languages pass through localize here, while the title above is localized only
			// in Arabic.
			modEmpty.setText(LocalizedStrings.localize(notes));
			
			list.setOnItemClickListener(new TocItemClickListener(this));
		
	}
	
	
	
	/**
	 * Keeps its own reference to the nav points and overrides getView, so rows are drawn from
	 * table_toc_item instead of the layout id passed to super.
	 */
	private class TocAdapter extends ArrayAdapter<NavPoint> {
		private ArrayList<NavPoint> entries;
		
		public TocAdapter(Context context, int textViewResourceId,
				ArrayList<NavPoint> objects) {
			super(context, textViewResourceId, objects);
			this.entries = objects;

		}

		
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			System.out.println ("position: " + position);
			View v = convertView;
			// A recycled row is reused; only a missing one is inflated.
			if (v == null) {
				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.table_toc_item, null);
			}


			NavPoint tocItem = entries.get(position);
			if (tocItem != null) {
				TextView tocItemText = (TextView) v.findViewById(R.id.np_text);
				if (tocItemText != null)
				tocItemText.setText(LocalizedStrings.localize(tocItem.getLabel()));
			}

			return v;
		}
	}	
	
}
