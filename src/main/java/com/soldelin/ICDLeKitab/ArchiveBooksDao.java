/*
 * Reads and writes archived book rows for each user in the archiveBooks1 table through
 * ArchiveBooksDbHelper. open() must run first, because it creates the helper and the writable
 * database that every insert, query and delete uses; close() releases the helper afterwards. Both
 * insert methods turn their fields into ContentValues through buildValues.
 */
package com.soldelin.ICDLeKitab;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ArchiveBooksDao {
    private Context context;
    private SQLiteDatabase database;
    private ArchiveBooksDbHelper helper;

    public ArchiveBooksDao(Context context) {
        this.context = context;
    }

    /**
     * Maps each argument to a column by position and returns values ready for insert. A null date
     * throws at the format call.
     */
    private ContentValues buildValues(Integer id, String userId, String title, String author, String coverImage, String fileName, String itemFormat, Date date, String url, boolean language, String downloadUrl, int lastPageAccessed, int lastChapAccessed, boolean isResume, int autoSubscriptionId, String expiryDate) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("user_id", userId);
        values.put("title", title);
        values.put("author", author);
        values.put("password", coverImage);
        values.put("file_name", fileName);
        values.put("cover_image", itemFormat);
        // Stores the date as text in day/month/four-digit-year form with slashes, so the stored
        // values sort as strings and not by date.
        values.put("date", new SimpleDateFormat("dd/MM/yyyy").format(date));
        values.put("url", url);
        // SQLiteDatabase stores Boolean values as the integers 1 and 0.
        values.put("language", Boolean.valueOf(language));
        values.put("item_format", downloadUrl);
        values.put("last_page_accessed", Integer.valueOf(lastPageAccessed));
        values.put("last_chap_accessed", Integer.valueOf(lastChapAccessed));
        values.put("is_resume", Boolean.valueOf(isResume));
        values.put("idautosub", Integer.valueOf(autoSubscriptionId));
        values.put("expiry", expiryDate);
        return values;
    }

    public long insertBook(BookItem book) {
        return insertBookFields(book.getId(), book.getItemFormat(), book.getTitle(), book.getAuthor(), book.getCoverImage(), book.getFileName(), book.getUrl(), book.getDate(), book.getDownloadUrl(), book.isResume(), book.getLanguage(), book.getLastPage(), book.getLocalPath());
    }

    public long insertBookFields(Integer id, String userId, String title, String author, String coverImage, String fileName, String itemFormat, Date date, String url, boolean language, String downloadUrl, int autoSubscriptionId, String expiryDate) {
        // New rows always start with last_page_accessed 1, last_chap_accessed 0 and is_resume
        // false, whatever the book holds. Returns the new row ID, or -1 if the insert fails.
        return this.database.insert("archiveBooks1", null, buildValues(id, userId, title, author, coverImage, fileName, itemFormat, date, url, language, downloadUrl, 1, 0, false, autoSubscriptionId, expiryDate));
    }

    public Cursor queryByUserId(String userId) {
        // A distinct query, so identical rows come back once. The caller owns the returned cursor
        // and must close it.
        return this.database.query(true, "archiveBooks1", new String[]{"id", "user_id", "title", "author", "password", "file_name", "cover_image", "date", "url", "language", "item_format", "last_page_accessed", "last_chap_accessed", "is_resume", "idautosub", "expiry"}, "user_id=?", new String[]{String.valueOf(userId)}, null, null, null, null);
    }

    public void close() {
        this.helper.close();
    }

    public boolean deleteBook(Integer id, String userId) {
        // Returns true when at least one row matched both the id and the user.
        return this.database.delete("archiveBooks1", new StringBuilder().append("id=").append(id).append(" AND user_id=?").toString(), new String[]{String.valueOf(userId)}) > 0;
    }

    /**
     * Returns this so that calls can be chained after construction.
     */
    public ArchiveBooksDao open() {
        this.helper = new ArchiveBooksDbHelper(this.context);
        this.database = this.helper.getWritableDatabase();
        return this;
    }
}
