package com.soldelin.ICDLeKitab;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/*Class designed to handle all code related to the database storing highlight information.  
 */

public class HighlightDatabase {
	
	//Our highlight database contents
	private Context context;
	/**
	 * Stays null until open() runs; every query, insert and delete needs open() to be called
	 * first.
	 */
	private SQLiteDatabase database;
	private HighlightDbHelper helper;
	
	//Constructor
	public HighlightDatabase (Context context){
		this.context = context;
	}
	
	//build ContentValues of db parameters to pass to insert statement
	private ContentValues buildValues(Integer book_id, String highlight_content,
			Integer node_num, Integer color, Integer spine_index, Integer page_number){
		ContentValues values = new ContentValues();
		values.put("book_id", book_id);
		values.put("highlight_content", highlight_content);
		values.put("color", color);
		values.put("node_num", node_num);
		values.put("spine_index", spine_index);
		values.put("page_number", page_number);
		return values;
	}
	
	//insert the highlight into the database
	public long insertHighlight(Integer book_id, String highlight_content,
			Integer node_num, Integer color, Integer spine_index, Integer page_number){
		ContentValues values = buildValues(book_id, highlight_content, node_num, color, spine_index, page_number);
		// Returns the new row id, or -1 when the insert fails.
		return database.insert("HighlightDB", null, values);
	}
	
	//return a list of highlights by book
	public Cursor queryByBook(int bookId) {
		//create query
		return database.query(true, "HighlightDB",
				new String[]{"_id", "book_id", "highlight_content", "node_num", "color", "spine_index", "page_number"},
				"book_id=" + bookId,
				null, null, null, null, null);
	}
	
	//spine query
	public Cursor queryBySpine(int spineIndex) {
		//create query
		Cursor cursor = database.query(true, "HighlightDB",
				new String[]{"_id", "book_id", "highlight_content", "node_num", "color", "spine_index", "page_number"},
				"(spine_index=" + spineIndex + ")",
				null, null, null, null, null);
		//if result returned move cursor to the first row
		if (cursor != null) {
			// Moves to the first row so callers can read at once; on an empty result moveToFirst
			// returns false and the cursor stays unusable.
			cursor.moveToFirst();
		}
		return cursor;
	}
	
	//retrieve highlights within a specific node and section, skipping color 8
	public Cursor queryByNodeAndSpine(int nodeIndex, int sectionIndex){
		Cursor cursor = database.query(true, "HighlightDB",
				new String[]{"_id", "book_id", "highlight_content", "node_num", "color", "spine_index", "page_number"},
				"(node_num=" + nodeIndex + ")" + 
				"AND(spine_index=" + sectionIndex + ")" +
				"AND(color<>8)",
				null, null, null, null, null);
		if (cursor != null){
			cursor.moveToFirst();
		}
		
		return cursor;
	}
	
	//delete a highlight by its id
	public boolean deleteHighlight(long id){
		// True only when at least one row with that _id was removed.
		return database.delete("HighlightDB", "_id" +
				"=" + id, null) > 0;
	}
	
	//method called to connect to our database
	public HighlightDatabase open() {
		// A new helper is made on every open, so close() should be called before the next open().
		helper = new HighlightDbHelper(context);
		database = helper.getWritableDatabase();
		return this;
	}
	
	//method called to disconnect from the database
	public void close(){
		helper.close();
	}
}
