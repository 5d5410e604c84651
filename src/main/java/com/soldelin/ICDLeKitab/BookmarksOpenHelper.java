/*
 * Creates and versions the Bookmarks.db file, which holds the Bookmarks table that
 * BookmarksDatabase reads and writes.
 */
package com.soldelin.ICDLeKitab;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class BookmarksOpenHelper extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "Bookmarks.db";
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on databases created at a lower
	 * version.
	 */
	private static final int DATABASE_VERSION = 2;
	private static final String DATABASE_CREATE = "CREATE TABLE Bookmarks("
			+ "_id Integer PRIMARY KEY AUTOINCREMENT, "
			+ "book_id Integer NOT NULL,"
			+ "bookmark_title Text NOT NULL,"
			+ "spine_index Integer NOT NULL,"
			+ "page_number Integer NOT NULL" + ");";

	public BookmarksOpenHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(DATABASE_CREATE);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// An upgrade drops the table and recreates it empty, so any bookmarks stored under the
		// older version are lost.
		db.execSQL("DROP TABLE IF EXISTS " + "Bookmarks");
		onCreate(db);

	}

}
