/*
 * Creates and versions Pics.db, which holds the Pics table of cover blobs keyed by id and user.
 * SQLite does not enforce the VARCHAR(16) length.
 */
package com.soldelin.ICDLeKitab;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class PicsOpenHelper extends SQLiteOpenHelper {
    public PicsOpenHelper(Context context) {
        super(context, "Pics.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE Pics(id Integer NOT NULL, user_id VARCHAR(16) NOT NULL,pic BLOB);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table and recreates it empty, so all stored pictures are
        // lost.
        db.execSQL("DROP TABLE IF EXISTS Pics");
        onCreate(db);
    }
}
