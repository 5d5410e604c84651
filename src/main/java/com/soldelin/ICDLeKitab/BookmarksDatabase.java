/*
 * Wraps SQLite access to the Bookmarks table. open() creates a BookmarksOpenHelper and obtains a
 * writable database, and the insert, query and delete methods then use that handle, so open() must
 * run before them and close() releases the helper. The queries build their WHERE clauses by
 * concatenating integer arguments, and they return all five columns as distinct rows.
 */
package com.soldelin.ICDLeKitab;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class BookmarksDatabase {
	/**
	 * These column names are shared with callers; HighlightsActivity reads KEY_ROWID when it reads
	 * highlight cursors.
	 */
	public static final String KEY_ROWID = "_id";
	public static final String KEY_BOOK_ID = "book_id";
	public static final String KEY_BOOKMARK_TITLE = "bookmark_title";
	public static final String KEY_SPINE_INDEX = "spine_index";
	public static final String KEY_PAGE_NUMBER = "page_number";
	private static final String DATABASE_TABLE = "Bookmarks";
	private Context context;
	private SQLiteDatabase database;
	private BookmarksOpenHelper dbHelper;

	public BookmarksDatabase(Context ctx) {
		this.context = ctx;
	}

	/**
	 * Packs the four user columns and leaves _id out, so SQLite assigns it.
	 */
	private ContentValues buildValues(Integer book_id, String bm_title,
			Integer spine_index, Integer page_number) {
		ContentValues init = new ContentValues();
		init.put(KEY_BOOK_ID, book_id);
		init.put(KEY_BOOKMARK_TITLE, bm_title);
		init.put(KEY_SPINE_INDEX, spine_index);
		init.put(KEY_PAGE_NUMBER, page_number);

		return init;
	}

	public long insertBookmark(Integer book_id, String bm_title,
			Integer spine_index, Integer page_number) {
		ContentValues initialValues = buildValues(book_id, bm_title,
				spine_index, page_number);
		// Returns the new row id, or -1 when the insert fails, as SQLiteDatabase.insert does.
		return database.insert(DATABASE_TABLE, null, initialValues);
	}

	public Cursor queryByBook(int bookId) {
		String[] columns = new String[] { KEY_ROWID, KEY_BOOK_ID,
				KEY_BOOKMARK_TITLE, KEY_SPINE_INDEX, KEY_PAGE_NUMBER, };
		Cursor c_c = database.query(true, DATABASE_TABLE, columns, KEY_BOOK_ID
				+ "=" + bookId, null, null, null, null, null);
		return c_c;
	}

	public Cursor queryByPageAndSpine(int page_number, int spine_index) {
		String[] columns = new String[] { KEY_ROWID, KEY_BOOK_ID,
				KEY_BOOKMARK_TITLE, KEY_SPINE_INDEX, KEY_PAGE_NUMBER, };
		Cursor c_c = database.query(true, DATABASE_TABLE, columns, "("
				+ KEY_SPINE_INDEX + "=" + spine_index + ")" + "AND("
				+ KEY_PAGE_NUMBER + "=" + page_number + ")", null, null, null,
				null, null);
		// Positions the cursor on the first row so a caller can read from it at once; when no row
		// matches, the cursor is empty and moveToFirst returns false.
		if (c_c != null) {
			c_c.moveToFirst();
		}
		return c_c;
	}

	public void close() {
		this.dbHelper.close();
	}

	/**
	 * Returns true only when at least one row with that _id was removed.
	 */
	public boolean deleteBookmark(long rowId) {
		return database.delete(DATABASE_TABLE, KEY_ROWID + "=" + rowId, null) > 0;
	}

	public BookmarksDatabase open() {
		dbHelper = new BookmarksOpenHelper(context);
		database = dbHelper.getWritableDatabase();
		return this;
	}

}
