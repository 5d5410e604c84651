/*
 * Wraps the notes table. open must be called before any insert, query or delete, because it
 * creates the helper and the writable database. close then releases the helper.
 */
package com.soldelin.ICDLeKitab;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class NotesManager {

	private NotesDbHelper dbHelper;
	private SQLiteDatabase database;
	private Context context;

	public NotesManager(Context context) {
		this.context = context;
	}

	public NotesManager open() {
		dbHelper = new NotesDbHelper(context);
		database = dbHelper.getWritableDatabase();
		return this;
	}

	public void close() {
		dbHelper.close();
	}

	public boolean deleteNote(long id) {
		// The id is concatenated into the where clause. The result is true only when at least one
		// row was removed, so an unknown id gives false.
		return database.delete("notes", "_id=" + id, null) > 0;
	}

	private ContentValues buildNoteValues(Integer userId, String note,
			Integer spine_index, Integer page_number, Integer font) {
		ContentValues initialValues = new ContentValues();
		// The first parameter, named userId, is written to book_id, so queryNotes finds the note
		// by that value.
		initialValues.put("book_id", userId);
		initialValues.put("note_content", note);
		initialValues.put("spine_index", spine_index);
		initialValues.put("page_number", page_number);
		initialValues.put("font", font);
		return initialValues;
	}

	public long insertNote(Integer userId, String note, Integer spineIndex,
			Integer pgNumber, Integer font) {
		final ContentValues initialValues = buildNoteValues(userId, note,
				spineIndex, pgNumber, font);
		System.out.println("insert note");
		// Returns the new row id, or -1 when SQLiteDatabase.insert fails.
		return database.insert("notes", null, initialValues);
	}

	public Cursor queryNotes(int bookId) {
		// Distinct rows for one book with no ordering clause; the caller must close the returned
		// cursor.
		return database.query(true, "notes", new String[] { "_id", "book_id",
				"note_content", "spine_index", "page_number", "font" },
				"book_id" + "=" + bookId, null, null, null, null, null);
	}
}
