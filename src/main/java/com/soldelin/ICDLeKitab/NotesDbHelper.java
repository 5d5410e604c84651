/*
 * Creates the notes SQLite database at schema version 2. Each row is a note tied to a book id,
 * with its spine index, page number and font.
 */
package com.soldelin.ICDLeKitab;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class NotesDbHelper extends SQLiteOpenHelper {

	public NotesDbHelper(final Context context) {
		super(context, "notes1.db", null, 2);
	}

	@Override
	public void onCreate(final SQLiteDatabase db) {
		// AUTOINCREMENT keeps SQLite from reusing the _id of a deleted note.
		db.execSQL("CREATE TABLE notes(_id Integer PRIMARY KEY AUTOINCREMENT, book_id Integer NOT NULL,"
				+ "note_content Text NOT NULL,"
				+ "spine_index Integer NOT NULL,"
				+ "page_number Integer NOT NULL," + "font Integer NOT NULL);");
	}

	@Override
	public void onUpgrade(final SQLiteDatabase db, final int oldVersion,
			final int newVersion) {
		// Any upgrade, e.g. from version 1 to 2, drops every stored note before rebuilding the
		// table.
		db.execSQL("DROP TABLE IF EXISTS notes");
		onCreate(db);
	}
}
