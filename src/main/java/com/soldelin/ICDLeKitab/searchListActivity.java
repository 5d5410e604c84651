/*
 * Lists the book search results passed in through the intent, each paired with a cover image.
 * onCreate reads parallel arrays of authors, titles and ids plus a user id, and loads that user's
 * covers from PicsDao. Each id is matched against those covers, falling back to a bundled
 * placeholder image when no match is found. The full result list is copied into allResults before
 * the adapter is attached, and a SearchTextWatcher is attached to the search box. selectBook
 * records the chosen id as this activity's result.
 */
package com.soldelin.ICDLeKitab;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class searchListActivity extends Activity {

	ListView resultList;
	
	/**
	 * The list the adapter displays; allResults holds a separate copy of the full set.
	 */
	ArrayList<BookItem> results = new ArrayList<BookItem>();
	ArrayList<BookItem> allResults;
	  BookListAdapter searchAdapter;
	  private int selectedBookId;
	  private static Context appContext;
	  private String userId;
	  int unusedCounter =0;
	  EditText searchBox;
	
	String authors [];
	
	ArrayList<BookCover> covers = new ArrayList<BookCover>();

	String titles [];

		
	/**
	 * Reads each cover row for userId from PicsDao into covers, walking the cursor by count, so an
	 * empty result adds nothing.
	 */
	private void loadCovers() {
		//get cover image from cover bdb
		PicsDao bdbHandler2 = new PicsDao(this);
			bdbHandler2.open();
			Cursor cursor = bdbHandler2.queryByUserId(""+userId);
			cursor.moveToFirst();
			int bookCount = cursor.getCount();
			System.out.println("bookCount " + bookCount);
			for (int i = 0; i < bookCount; i++) { 
    
				Integer bookId = cursor.getInt(cursor.getColumnIndex("id")); 
				String userId = cursor.getString(cursor.getColumnIndex("user_id")); 
			
				byte[] cover = cursor.getBlob(cursor.getColumnIndex("pic")); 
				
				BookCover b = new BookCover(bookId, userId, cover);
				covers.add(b);
				
				 
				cursor.moveToNext();
			}
			cursor.close();
			bdbHandler2.close();
			//end cover image code		

	}
	int[] bookIds;
	
	/**
	 * Only sets the result under "bookid"; the activity keeps running until something else
	 * finishes it.
	 */
	public void selectBook(int i) {

    	selectedBookId = i;
    	Intent data = new Intent();
  	  	data.putExtra("bookid", i);
      System.out.println("RESULT_OK " + RESULT_OK);
  	  	setResult(RESULT_OK, data);
  	  	System.out.println("set bookid to: " + selectedBookId);
	}
	
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);

        setContentView(R.layout.main_list_view);
	
        resultList = (ListView)findViewById(R.id.listview);
        searchBox = (EditText)findViewById(R.id.search);

		 Bundle extras = getIntent().getExtras(); 
		    authors = extras.getStringArray("authorArray");
			titles = extras.getStringArray("titleArray");
			bookIds =  extras.getIntArray("idArray");
			userId =  extras.getString("userid");

		    loadCovers();
			
			appContext = this;
				
			// The authors, titles and ids arrays are read with one index, so they must all be the
			// same length as authors.
			for(int i=0; i<authors.length; i++) { 
		 		int bookId = bookIds[i];
				byte[] cover = new byte[10];
				boolean flag = false;
		
				// Every cover is checked; if two share an id, the last one wins.
				for(int j =0; j<covers.size(); j++) {
					BookCover toCover = covers.get(j);
						if(toCover.getId() == bookId) {
							cover = toCover.getBytes();
						    flag =true;
						}
				}
				
					if (flag == false) {
							// Without a stored cover, the placeholder drawable is encoded as PNG
							// bytes, so every item carries image data.
							Bitmap bi =	BitmapFactory.decodeResource(getResources(), R.drawable.nopic );
							ByteArrayOutputStream bos = new ByteArrayOutputStream();
							bi.compress(Bitmap.CompressFormat.PNG, 100, bos);
							cover = bos.toByteArray();
					}
				// An author value containing "anyType" is shown as empty.
				if(authors[i].contains("anyType")) {
					authors[i] = "";
				}
				BookItem b = new BookItem(Integer.valueOf(bookIds[i]), titles[i], authors[i], cover);
				results.add(b);
			}
	
		// The full list is copied before the adapter is built, so filtering the displayed list
		// cannot lose entries.
		allResults = new ArrayList<BookItem>(results);
		searchAdapter =
			  new BookListAdapter(this, results);

		resultList.setAdapter(searchAdapter);	
		
		searchBox.addTextChangedListener(new SearchTextWatcher(this));
    }
}
