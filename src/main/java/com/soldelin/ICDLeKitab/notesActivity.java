/*
 * List screen of the current book's notes. onCreate sets a localized title and copies every note
 * row for the book from NotesManager into PageRecord objects. It then closes the cursor and
 * database and hands the list to NoteAdapter. The empty view gets a localized no-notes text, and
 * item clicks go to NoteItemClickListener. NoteAdapter fills each row with the localized note text
 * and a delete button bound to that note and its position.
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

public class notesActivity extends ListActivity {

  /**
   * Notes in cursor order; the adapter holds this same list object, so changes to it show after
   * notifyDataSetChanged.
   */
  ArrayList<PageRecord> notes;
  NoteAdapter adapter;

  public PagingListener noteMenu;
  Context context;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    System.out.println("notesActivity");
    super.onCreate(savedInstanceState);
    System.out.println("onCreate notes Activity");
    // Must be called before setContentView, or Android throws.
    requestWindowFeature(Window.FEATURE_NO_TITLE);

    setContentView(R.layout.notes_layout);
    context = this;

    String selectionItem;
    TextView lv = (TextView) findViewById(R.id.notes_ttl);
    if (((iKitabApp) getApplication()).isArabic()) {
      selectionItem = getString(R.string.notes_title);
    } else {
      selectionItem = getString(R.string.notes_title_eng);
    }

    selectionItem = LocalizedStrings.localize(selectionItem);
    lv.setText(selectionItem);
    lv.setTextSize(26);

    notes = new ArrayList<PageRecord>();

    NotesManager nDbAdapter = new NotesManager(this);
    nDbAdapter.open();
    System.out.println("notesDBAdapter");

    // Notes are filtered by the current book's id, so the app's current book must be set before
    // this screen opens.
    Integer bookId = ((iKitabApp) getApplication()).getCurrentBook().getId();

    Cursor noteCursor = nDbAdapter.queryNotes(bookId.intValue());

    // The count is read up front and the cursor moves once per row. With zero rows, moveToFirst
    // returns false and the loop body never runs.
    int noteCount = noteCursor.getCount();
    noteCursor.moveToFirst();
    System.out.println("noteCursor");

    for (int i = 0; i < noteCount; i++) {
      // Each column is looked up by name on every row, and the row's _id becomes the record's
      // first value.
      int highlightID = noteCursor.getInt(noteCursor.getColumnIndex("_id"));
      String content = noteCursor.getString(noteCursor.getColumnIndex("note_content"));
      Integer spine = noteCursor.getInt(noteCursor.getColumnIndex("spine_index"));
      Integer page = noteCursor.getInt(noteCursor.getColumnIndex("page_number"));
      Integer font = noteCursor.getInt(noteCursor.getColumnIndex("font"));
      PageRecord pr = new PageRecord(highlightID, bookId, content, spine, page, font);
      notes.add(pr);
      noteCursor.moveToNext();
    }

    // Closing here is possible because every row is already copied into notes.
    noteCursor.close();
    nDbAdapter.close();

    System.out.println("adapter.close()");

    // getView inflates note_row itself, so rows come from that layout rather than from
    // notes_layout.
    adapter = new NoteAdapter(this, R.layout.notes_layout, notes);
    setListAdapter(adapter);
    ListView lvNotes = getListView();
    lvNotes.setTextFilterEnabled(true);
    System.out.println("ListView");
    // The layout's empty view, cast to TextView, is shown while the list has no notes.
    TextView tv = (TextView) lvNotes.getEmptyView();

    if (((iKitabApp) getApplication()).isArabic()) {
      selectionItem = getString(R.string.no_notes);
    } else {
      selectionItem = getString(R.string.no_notes_eng);
    }
    selectionItem = LocalizedStrings.localize(selectionItem);

    tv.setText(selectionItem);
    System.out.println("TextView");
    lvNotes.setOnItemClickListener(new NoteItemClickListener(this));
  }

  /**
   * Adapter over the list built in onCreate. It reuses convertView when one is given, and a row
   * whose record is null is returned without being filled.
   */
  class NoteAdapter extends ArrayAdapter<PageRecord> {
    ArrayList<PageRecord> notes;
    final notesActivity activity = notesActivity.this;

    public NoteAdapter(Context context, int textViewResourceId, ArrayList<PageRecord> a) {
      super(context, textViewResourceId, a);
      notes = a;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      System.out.println("getView note ");
      View v = convertView;
      if (v == null) {
        LayoutInflater vi = (LayoutInflater) notesActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        v = vi.inflate(R.layout.note_row, null);
      }
      PageRecord n = notes.get(position);
      if (n != null) {
        TextView tt = (TextView) v.findViewById(R.id.note_text);

        if (tt != null) {
          tt.setText(LocalizedStrings.localize(n.getTitle()));
        }
        Button x = (Button) v.findViewById(R.id.delete_note_btn);
        if (x != null) {
          // A new delete listener is set on each bind, so a recycled row's button refers to the
          // note and position it now shows.
          x.setOnClickListener(new NoteDeleteClickListener(this, n, position));
        }
      }
      return v;
    }
  }
}
