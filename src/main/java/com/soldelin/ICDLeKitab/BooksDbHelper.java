/*
 * Creates and opens the local SQLite database that holds one Books1 row per book and user. Opening
 * it through the helper at version 1 runs onCreate on first use.
 */
package com.soldelin.ICDLeKitab;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class BooksDbHelper extends SQLiteOpenHelper {

	/**
	 * Changing this name makes the helper open a separate, empty database file.
	 */
	public static final String DATABASE_NAME = "Books1.db";
	public static final int DATABASE_VERSION = 1;

	 public BooksDbHelper(Context context) {
         super(context, DATABASE_NAME, null, DATABASE_VERSION);
    
	}

	@Override
	public void onCreate(SQLiteDatabase sqLiteDatabase){

        // The composite key (id, user_id) lets the same book id be stored once for each user, and
        // a second insert of the same pair is rejected.
        sqLiteDatabase.execSQL("CREATE TABLE Books1(id Integer NOT NULL, user_id VARCHAR(16) NOT NULL,title VARCHAR(256) NOT NULL,author VARCHAR(128),password VARCHAR(16),file_name VARCHAR(256) NOT NULL,cover_image VARCHAR(256),date VARCHAR(64),url VARCHAR(512),language INTEGER,item_format VARCHAR(256),last_page_accessed INTEGER,last_chap_accessed INTEGER,is_resume INTEGER,idautosub INTEGER,expiry VARCHAR(64),PRIMARY KEY (id, user_id));");
    }
	
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
	       // An upgrade drops the whole table and rebuilds it empty, so every stored book row and
	       // reading position is lost when the version rises.
	       sqLiteDatabase.execSQL("DROP TABLE IF EXISTS Books1");
	        onCreate(sqLiteDatabase);        
    }

}
