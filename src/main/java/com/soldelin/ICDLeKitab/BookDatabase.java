/*
 * Wraps the SQLite table Books1 of stored books, whose rows are matched by the pair of book id and
 * user id. open must run first: it creates the BooksDbHelper and the writable database that every
 * insert, query, update and delete uses, and close releases it through the helper. Writes go
 * through buildValues, which turns the fields into one ContentValues row with the date stored as
 * text. The BookItem overloads unpack an item into the longer parameter lists. The id is placed
 * directly into the SQL selection, while the user id is bound as an argument.
 */
package com.soldelin.ICDLeKitab;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.text.SimpleDateFormat;
import java.util.Date;

/*
 * Class implements a basic database layer for the stored books.  
 */
public class BookDatabase {
	
	  /**
	   * Null until open is called; every data method dereferences it.
	   */
	  private SQLiteDatabase database;
	  private BooksDbHelper helper;
	  private Context context;
	  private String userId;
	  
	  /**
	   * Only stores its arguments; no database is opened until open.
	   */
	  public BookDatabase(Context context, String userId) {
	    this.context = context;
	    this.userId = userId;
	  }
	  
	  
	  //---insert a book---
	  public long insertBook(BookItem book) 
	  {
	     // Passes the item's getter values positionally to the 13-parameter insertBook, so each
	     // value fills the parameter at the same position in that list.
	     return insertBook(
				 book.getId(),
		         book.getItemFormat(), 
	    		 book.getTitle(),
	    		 book.getAuthor(),
	    		 book.getCoverImage(),
	    		 book.getFileName(),
	    		 book.getUrl(),
	    		 book.getDate(),
	    		 book.getDownloadUrl(),
	    		 book.isResume(),
	    		 book.getLanguage(),
	    		 book.getLastPage(),
	    		 book.getLocalPath());
	  }


	  //---builds the column values of a book---
	  private ContentValues buildValues(Integer id, String userId, String title, String author, String password, String fileName, String coverImage, Date date, String url, boolean language, String itemFormat, int lastPage, int lastChapter, boolean resume, int autoSubscriptionId, String expiryDate) {
		  
	      // Formats the date as two-digit day, two-digit month and four-digit year separated by
	      // slashes. A null date makes format throw NullPointerException before any row is built.
	      SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
	      String uploadDate = dateFormat.format(date);		  
			
		  ContentValues initialValues = new ContentValues();
		  initialValues.put("id", id);
		  initialValues.put("user_id", userId);
		  initialValues.put("title", title);
		  initialValues.put("author", author);
		  initialValues.put("password", password);
		  initialValues.put("file_name", fileName);
		  initialValues.put("cover_image", coverImage);
		  initialValues.put("date", uploadDate);
		  initialValues.put("url", url);
		  initialValues.put("language", language);
		  initialValues.put("item_format", itemFormat);
		  initialValues.put("last_page_accessed", lastPage);
		  initialValues.put("last_chap_accessed", lastChapter);
		  initialValues.put("is_resume", resume);
		  initialValues.put("idautosub", autoSubscriptionId);
		  initialValues.put("expiry", expiryDate);
		  
		  return initialValues;
	  }


	  /**
	   * Save a book in the database.
	   * 
	   * @return row id of the inserted book
	   */
	  public long insertBook(Integer id, String userId, String title, String author, String password, String fileName, String coverImage, Date date, String url, boolean language, String itemFormat, int autoSubscriptionId, String expiryDate) 
	  {
		  // A new row starts at last page 1 and last chapter 0, with resume set to false.
		  ContentValues initialValues = buildValues(id, userId, title, author, password, fileName, coverImage, date, url, language, itemFormat, 1, 0, false, autoSubscriptionId, expiryDate);
	      // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails instead of
	      // throwing.
	      return database.insert("Books1", null, initialValues);
	  }
	 
	  
	  /**
	   * Get a book by its id and user.
	   * 
	   * @param id
	   * @param userId
	   * @return cursor to book
	   */
	  public Cursor queryBookById(int id, String userId) 
	  {
		  // Distinct query over all sixteen columns. The numeric id is concatenated into the
		  // selection, and userId is bound through the ? placeholder.
		  Cursor mCursor =
	                    database.query(true, "Books1", 
	                    		new String[] {"id", "user_id",
	            						"title", "author",
	            						"password", "file_name",
	            						"cover_image", "date",
	            						"url", "language",
	            						"item_format", "last_page_accessed",
	            						"last_chap_accessed", "is_resume",
	            						"idautosub", "expiry"}, 
	                            "id=" + id + " AND user_id=?", new String[] {String.valueOf(userId)},
	                            null, null, null, null);
	                    
		  if (mCursor != null) {
	            // Moves to the first row so callers can read columns directly. When nothing
	            // matches, moveToFirst returns false and there is no current row, so callers must
	            // check the count first.
	            mCursor.moveToFirst();
	      }
	      return mCursor;
	  }

	  /**
	   * Get all books of a user.
	   * 
	   * @param userId
	   * @return cursor containing all books with the given user id
	   */
	  public Cursor queryBooksByUser(String userId) 
	  {
		  // Unlike queryBookById, this cursor is returned unpositioned and callers step through it
		  // with moveToNext. String.valueOf turns a null userId into the text null, which is then
		  // what gets matched.
		  return database.query(true, "Books1", 
					new String[] {"id", "user_id", 
		                    		"title", "author", 
		                    		"password", "file_name", 
		                    		"cover_image", "date", 
		                    		"url", "language", 
		                    		"item_format", "last_page_accessed", 
		                    		"last_chap_accessed", "is_resume",
		                    		"idautosub", "expiry"}, 
		                    "user_id=?", 
		                    new String[] {String.valueOf(userId)}, null, null, null, null);
	  }	 
	  
	  
	  //---closes the Book Database---
	  
	  public void close() {
		  // helper is set only in open, so calling close before open throws NullPointerException.
		  helper.close();
	  }
	  

	  //---deletes a particular book---
	  public boolean deleteBook(Integer id, String userId)
	  {
	     // True when at least one row matched both id and userId; a missing row gives false rather
	     // than an exception.
	     return database.delete("Books1",  
	                     "id=" + id + " AND user_id=?", new String[] {String.valueOf(userId)}) > 0;
	  }

	  //---updates a book if it matches a given userid and bookid
	  public boolean updateBook(Integer id, String userId, String title, String author, String password, String fileName, String coverImage, Date date, String url, boolean language, String itemFormat, int lastPage, int lastChapter, boolean resume, int autoSubscriptionId, String expiryDate) {
		  // Every column is rewritten, including id and user_id, so the caller must pass all
		  // current values and not just the changed ones.
		  ContentValues values = buildValues(id, userId, title, author, password, fileName, coverImage, date, url, language, itemFormat, lastPage, lastChapter, resume, autoSubscriptionId, expiryDate);
		  
		  return database.update("Books1", values, "id=" + id + " AND user_id=?", new String[] {String.valueOf(userId)}) > 0;   
	  }
	  
	  //---opens the Database---
	  public BookDatabase open() 
	  {
	     // Each call builds a new helper and replaces the stored one.
	     helper = new BooksDbHelper(context);
	     database = helper.getWritableDatabase();
	     // Returning this allows chaining, as in new BookDatabase(context, userId).open().
	     return this;
	  } 
	  
	 
	  //---updates a book if it matches a given userid and bookid
	  public boolean updateBookFromRecord(BookItem bItem) {
		  
		  System.out.println("updateBookB");
		  
		  // Passes the item's getters positionally to the 16-parameter updateBook, which rewrites
		  // every column of the rows matching the first two values.
		  return updateBook(bItem.getId(), 
				            bItem.getItemFormat(),
				            bItem.getTitle(), bItem.getAuthor(), 
				            bItem.getCoverImage(), bItem.getFileName(), 
				            bItem.getUrl(), bItem.getDate(), 
				            bItem.getDownloadUrl(), bItem.isResume(), 
				            bItem.getLanguage(), bItem.getStatus(), 
				            bItem.getLastChapter(), bItem.isFlagged(), 
				            bItem.getLastPage(), bItem.getLocalPath());
		  
	  }
	
}
