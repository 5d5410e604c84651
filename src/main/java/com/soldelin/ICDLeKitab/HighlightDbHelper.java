/*
 * Creates and versions the SQLite database that holds one row per highlight. Each row stores the
 * book, spine index, node, page, highlighted text and color.
 */
package com.soldelin.ICDLeKitab;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class HighlightDbHelper extends SQLiteOpenHelper {

	public HighlightDbHelper(Context context) {
		super(context, DB_NAME, null, DATABASE_VERSION);
	}
	// Database Information
	static final String DB_NAME = "HighlightDB.db";

	public static final String HIGHLIGHT=  "HighlightDB";

	// database version
	static final int DATABASE_VERSION = 2;

	/**
	 * Runs only when the database file is first created.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + HIGHLIGHT +
				"(" +
				"_id Integer PRIMARY KEY AUTOINCREMENT, " + // Primary key
				"book_id Integer NOT NULL," +
				"highlight_content Text NOT NULL," +
				"node_num Integer NOT NULL," +
				"color Integer NOT NULL," +
				"spine_index Integer NOT NULL," +
				"page_number Integer NOT NULL" +
				");");	

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// This drops the HIGHLIGHT table, so onCreate can create it again on upgrade.
		db.execSQL("DROP TABLE IF EXISTS " + HIGHLIGHT);
		// Upgrading from any older version deletes every stored highlight before the empty table
		// is rebuilt.
		onCreate(db);
	}  



}
