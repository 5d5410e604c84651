/*
 * Stores cover pictures per user as blobs in the Pics table through PicsOpenHelper. open() must be
 * called before any insert or query, since it creates the helper and the writable database;
 * close() releases the helper afterwards.
 */
package com.soldelin.ICDLeKitab;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class PicsDao {
    private Context context;
    private SQLiteDatabase database;
    private PicsOpenHelper helper;

    public PicsDao(Context context2) {
        this.context = context2;
    }

    private ContentValues buildValues(Integer id, String loggedInUser, byte[] picture) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("user_id", loggedInUser);
        values.put("pic", picture);
        return values;
    }

    public long insertPicEntry(BookCover entry) {
        // Copies the id, user and image bytes from the cover into a row.
        return insertPic(entry.getId(), entry.getUserId(), entry.getBytes());
    }

    public long insertPic(Integer id, String loggedInUser, byte[] picture) {
        // Returns the new row ID, or -1 if the insert fails.
        return this.database.insert("Pics", null, buildValues(id, loggedInUser, picture));
    }

    public Cursor queryByUserId(String userId) {
        // A distinct query, so rows with the same id, user and bytes come back once. The caller
        // must close the cursor.
        return this.database.query(true, "Pics", new String[]{"id", "user_id", "pic"}, "user_id=?", new String[]{String.valueOf(userId)}, null, null, null, null);
    }

    public void close() {
        this.helper.close();
    }

    public PicsDao open() {
        this.helper = new PicsOpenHelper(this.context);
        this.database = this.helper.getWritableDatabase();
        return this;
    }
}
