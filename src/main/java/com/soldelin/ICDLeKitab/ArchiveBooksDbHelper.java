/*
 * Creates and versions a SQLite database holding one table of archived book records; any schema
 * version change drops the table and rebuilds it empty.
 */
package com.soldelin.ICDLeKitab;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ArchiveBooksDbHelper extends SQLiteOpenHelper {
	
	public ArchiveBooksDbHelper(final Context context) {
		super(context, "archiveBooks1.db", null, 1);
	}

	@Override
	public void onCreate(final SQLiteDatabase db) {
		// The composite key (id, user_id) lets one book id appear once per user; only id, user_id,
		// title and file_name are required, so every other column may be stored as null.
		db.execSQL("CREATE TABLE archiveBooks1(" +
			"id Integer NOT NULL, " +
			"user_id VARCHAR(16) NOT NULL," +
			"title VARCHAR(256) NOT NULL," +
			"author VARCHAR(128)," +
			"password VARCHAR(16)," +
			"file_name VARCHAR(256) NOT NULL," +
			"cover_image VARCHAR(256)," +
			"date VARCHAR(64)," +
			"url VARCHAR(512)," +
			"language INTEGER," +
			"item_format VARCHAR(256)," +
			"last_page_accessed INTEGER," +
			"last_chap_accessed INTEGER," +
			"is_resume INTEGER," +
			"idautosub INTEGER," +
			"expiry VARCHAR(64)," +
			"PRIMARY KEY (id, user_id)" +
			");");
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Every stored row is lost before onCreate recreates the schema.
		db.execSQL("DROP TABLE IF EXISTS archiveBooks1");
		onCreate(db);
	}
}
