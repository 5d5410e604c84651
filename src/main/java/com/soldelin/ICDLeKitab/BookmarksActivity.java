/*
 * Lists the bookmarks saved for the book the application currently has open, and builds that list
 * once, in onCreate. onCreate reads each row the bookmark database returns for the current book id
 * into a Bookmark. It then hands the list to the inner adapter, which fills one row per bookmark
 * with its note text and a delete button. Visible text is picked by the application's Arabic flag
 * and passed through LocalizedStrings.localize. Row taps go to BookmarkItemClickListener, and
 * delete taps go to BookmarkDeleteClickListener, which receives the adapter, the bookmark and its
 * position.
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

import app.app.app.LocalizedStrings;

import java.util.ArrayList;

public class BookmarksActivity extends ListActivity {
    /**
     * The adapter keeps its own reference to the list it was built with, so getView reads the same
     * entries that ArrayAdapter counts.
     */
    class BookmarkAdapter extends ArrayAdapter<Bookmark> {
        ArrayList<Bookmark> items;
        final BookmarksActivity activity = BookmarksActivity.this;
        public BookmarkAdapter(Context context, int textViewResourceId, ArrayList<Bookmark> items) {
            super(context, textViewResourceId, items);
            this.items = items;
        }

        /**
         * Reuses convertView when one is given and inflates bookmark_row only when it is null,
         * then fills the row from items at position. A null entry returns the row without setting
         * its text or button.
         */
        public View getView(int position , View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                LayoutInflater vi = (LayoutInflater)getSystemService("layout_inflater");
                view = vi.inflate(R.layout.bookmark_row, null);
            }
            Bookmark bm = items.get(position);
            if (bm != null) {
                TextView text = (TextView) view.findViewById(R.id.bm_text);
                if (text != null) {
                    text.setText(LocalizedStrings.localize(bm.getNote()));
                }
                Button delBtn = (Button) view.findViewById(R.id.delete_bm_btn);
                if (delBtn != null) {
                    // A fresh listener is set on every bind, so a recycled row's button points at
                    // the bookmark and position it now shows, not at the one it showed before.
                    delBtn.setOnClickListener(new BookmarkDeleteClickListener(this, bm, position));
                }
            }
            return view;
        }
    } //end class BookmarkAdapter


    ArrayList<Bookmark> bookmarks;
    Context context;
    BookmarkAdapter bookmarkAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        System.out.println("BookmarksActivity");
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.bookmarks_layout);

        context = this;
        TextView bmsTitle = (TextView) findViewById(R.id.bms_ttl);
        String bmsTitleStr = (((iKitabApp)getApplication()).isArabic())?getString(R.string.bms_title): getString(R.string.bms_title_eng);
        bmsTitle.setText(LocalizedStrings.localize(bmsTitleStr));
        bmsTitle.setTextSize(26.0F);

        // The list starts empty on every onCreate, so the adapter only ever holds rows for the
        // current book.
        bookmarks = new ArrayList<Bookmark>();
        BookmarksDatabase bmDB = new BookmarksDatabase(this);
        bmDB.open();
        // Only the current book's bookmarks are queried, by the id of the application's current
        // book.
        Integer bookId = ((iKitabApp)this.getApplication()).getCurrentBook().getId();
        Cursor cursor = bmDB.queryByBook(bookId);
        int count = cursor.getCount();
        // The loop runs exactly getCount times, advancing after each read. With zero rows the body
        // never runs and the empty view below is shown.
        cursor.moveToFirst();
        for (int i = 0; i < count; i++) {
            int bmId = cursor.getInt(cursor.getColumnIndex("_id"));
            String title = cursor.getString(cursor.getColumnIndex("bookmark_title"));
            Integer spineIndex = cursor.getInt(cursor.getColumnIndex("spine_index"));
            Integer pageNum = cursor.getInt(cursor.getColumnIndex("page_number"));
            // An empty title is replaced by a chapter label built from the spine index. For
            // example, spine index 4 gives "Chapter: 4" in English mode, or the Arabic label
            // followed by 4 otherwise.
            if (title.equals(""))
                title = ((iKitabApp)getApplication()).isArabic() ? "الفصل: " + spineIndex:"Chapter: " + spineIndex;
            Bookmark bm = new Bookmark(bmId, bookId, title, spineIndex, pageNum);
            bookmarks.add(bm);
            cursor.moveToNext();
        }
        // The cursor is closed before the database, and the Bookmark objects already hold every
        // value the list needs.
        cursor.close();
        bmDB.close();

        bookmarkAdapter = new BookmarkAdapter(this, R.layout.bookmarks_layout , bookmarks);
        setListAdapter(bookmarkAdapter);
        ListView lv = getListView();
        lv.setTextFilterEnabled(true);

        // The list's empty view gets the localized "no bookmarks" text, shown when the book has no
        // rows.
        TextView v = (TextView) lv.getEmptyView();
        String noBmsStr = (((iKitabApp)getApplication()).isArabic())?getString(R.string.no_bms): getString(R.string.no_bms_eng);
        v.setText(LocalizedStrings.localize(noBmsStr));

        lv.setOnItemClickListener(new BookmarkItemClickListener(this));
    }
} //end BookmarksActivity
