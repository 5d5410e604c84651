/*
 * Shows the current user's archived books as a grid of cover buttons and hosts the account dialogs
 * opened from its options menu. onCreate reads the user from the application object and loads
 * three per-user tables into in-memory lists: synced books, archived books and cover pictures. It
 * then fills a TableLayout with one button per archived book, four per row on large screens and
 * three otherwise, matching covers to books by equal id. Dialogs go through the managed
 * showDialog/onCreateDialog path, in an Arabic set passed through LocalizedStrings and a second
 * set built mostly from English resources. Lifecycle callbacks reset application flags and delete
 * the BookUnZipDir folder under the app's files directory.
 */
package com.soldelin.ICDLeKitab;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import app.app.app.LocalizedStrings;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * All state lives in instance fields filled once in onCreate. The load methods append to their
 * lists and never clear them, so calling one a second time on the same instance would duplicate
 * entries.
 */
public class restoreBooksActivity extends Activity {

	/**
	 * Dialog ids passed to showDialog and switched on in onCreateDialog. Ids up to 18 select the
	 * Arabic texts run through LocalizedStrings; 19 and above select the English variants. Each
	 * value must stay unique, because the activity caches one dialog per id and a clash would show
	 * the wrong cached dialog.
	 */
	private static final int DIALOG_CONNECTION_FAILED_SYNC = 1;
	private static final int DIALOG_SYNC_WS_ERROR = 2;
	private static final int DIALOG_SIGNOUT = 4;
	private static final int DIALOG_CHANGE_PASSWORD = 5;
	private static final int DIALOG_SIGNOUT_FAILED_2 = 6;
	private static final int DIALOG_DOWNLOAD_ARCHIVE = 7;
	private static final int DIALOG_CONNECTION_FAILED_SIGNOUT = 8;
	private static final int DIALOG_CONNECTION_FAILED_PASSWORD = 9;
	private static final int DIALOG_SYNC_WS_ERROR_2 = 10;
	private static final int DIALOG_MISSING_FIELDS = 11;
	private static final int DIALOG_PW_MISMATCH = 12;
	private static final int DIALOG_PW_TOO_SHORT = 13;
	private static final int DIALOG_PW_SAME = 14;
	private static final int DIALOG_PW_CHANGE_SUCCESS = 15;
	private static final int DIALOG_PW_CHANGE_FAIL = 16;
	private static final int DIALOG_PW_CHANGE_FAIL_2 = 17;
	private static final int DIALOG_SYNC_WS_ERROR_EXPIRED_SUBSCRIPTION = 18;
	private static final int DIALOG_CONNECTION_FAILED_SYNC_2 = 19;
	private static final int DIALOG_SYNC_WS_ERROR_2_2 = 20;
	private static final int DIALOG_SIGNOUT_ENG = 21;
	private static final int DIALOG_CHANGE_PASSWORD_ENG = 22;
	private static final int DIALOG_SIGNOUT_FAILED_ENG = 23;
	private static final int DIALOG_DOWNLOAD_ARCHIVE_ENG = 24;
	private static final int DIALOG_CONNECTION_FAILED_SIGNOUT_2 = 25;
	private static final int DIALOG_CONNECTION_FAILED_PASSWORD_2 = 26;
	private static final int DIALOG_SYNC_WS_ERROR_2_ENG = 27;
	private static final int DIALOG_MISSING_FIELDS_ENG = 28;
	private static final int DIALOG_PW_MISMATCH_ENG = 29;
	private static final int DIALOG_PW_TOO_SHORT_ENG = 30;
	private static final int DIALOG_PW_SAME_ENG = 31;
	private static final int DIALOG_PW_CHANGE_SUCCESS_ENG = 32;
	private static final int DIALOG_PW_CHANGE_FAIL_ENG = 33;
	private static final int DIALOG_PW_CHANGE_FAIL_2_ENG = 34;
	private static final int DIALOG_SYNC_WS_ERROR_EXPIRED_SUBSCRIPTION_2 = 35;

	/**
	 * Four toolbar buttons; onCreate gives each a listener and then sets it to GONE.
	 */
	private Button firstButton;
	private Button hiddenButton;
	private Button tenthButton;
	private Button searchButton;

	/**
	 * Books from BookDatabase for the current user, filled by loadSyncedBooks in cursor order and
	 * handed to bookGridAdapter.
	 */
	ArrayList<BookItem> syncedBooks = new ArrayList<BookItem>();
	ArchiveBookAdapter bookListAdapter;
	BookAdapter bookGridAdapter;
	private BookListAdapter2 coverPictureAdapter;

	/**
	 * Selected-book value read from the application object in onCreate.
	 */
	private String libraryKey;

	/* Persist the data structures */
	private Bundle savedState;

	/**
	 * Current user's value from the application object; every DAO query in this class filters by
	 * it. It stays null if reading it throws in onCreate.
	 */
	String username;
	/**
	 * Rebuilt by onCreateDialog for either download dialog id, so it always refers to the most
	 * recently created download dialog.
	 */
	private ProgressDialog downloadProgressDialog;
	/**
	 * Created in onCreate and dismissed in onDestroy.
	 */
	private ProgressDialog loadingProgressDialog;

	private Context context;

	Activity activity;

	/**
	 * Created in onCreate, hidden in onPause and dismissed in onDestroy.
	 */
	private ProgressDialog openProgressDialog;
	/**
	 * Parallel to pictureIds: loadCoverPictures appends to both in the same step, so
	 * coverPictures.get(n) is the picture whose id is pictureIds.get(n). The grid code relies on
	 * this to turn a matched id position into cover bytes.
	 */
	private ArrayList<BookCover> coverPictures = new ArrayList<BookCover>();
	private ArrayList<BookItem> pendingBooks = new ArrayList<BookItem>();

	/**
	 * Archived books from ArchiveBooksDao. This list, not syncedBooks, decides whether the grid is
	 * built and how many buttons it gets.
	 */
	ArrayList<BookItem> localBooks = new ArrayList<BookItem>();

	/**
	 * Created in onCreate and dismissed in onDestroy.
	 */
	ProgressDialog signoutProgressDialog;
	private ProgressBar progressBar;
	Dialog librarySettingsDialog;

	/**
	 * Ids of the synced books, in the same order as syncedBooks.
	 */
	private ArrayList<Integer> bookIds = new ArrayList<Integer>();

	private ArrayList<Integer> pictureIds = new ArrayList<Integer>();

	public TableLayout tableLayout;

	private PopupWindow popupWindow;
	View libraryLayout;

	private boolean firstLoad = true;

	/**
	 * Absolute path of the app's files directory, set in onCreate. onResume builds the unzip
	 * folder path from it, which works because onCreate always runs before the first onResume.
	 */
	String filesDirPath;

	private int lastDialogId = 0;

	private boolean isActive = true;

	/**
	 * The null check lets onDestroy call this whether or not a popup was ever assigned.
	 */
	private void dismissPopup() {
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
	}

	/**
	 * Reads every archive row of the current user into localBooks, one BookItem per row in cursor
	 * order. The page, chapter and idautosub columns are read as strings and parsed with
	 * Integer.parseInt, so a null or non-numeric value throws NumberFormatException out of
	 * onCreate. The DAO is opened before the query and closed after the cursor.
	 */
	private void loadLocalBooks() {

		ArchiveBooksDao restoreBooksDao = new ArchiveBooksDao(this);

		// Open the database connection
		restoreBooksDao.open();

		// Open a cursor with all the books that belong to the current
		// user
		Cursor cursor = restoreBooksDao.queryByUserId(this.username);

		// The cursor is positioned on the first row, then read getCount() times with one
		// moveToNext per pass. An empty cursor gives a count of 0, so no row is read.
		cursor.moveToFirst();

		// Iterate over all of the books that belong to the current user
		int bookCount = cursor.getCount();
		System.out.println("bookCount " + bookCount);
		for (int i = 0; i < bookCount; i++) {

			Integer id = cursor.getInt(cursor.getColumnIndex("id"));

			String title = cursor.getString(cursor.getColumnIndex("title"));
			String author = cursor.getString(cursor.getColumnIndex("author"));
			String bookPassword = cursor.getString(cursor
					.getColumnIndex("password"));
			String fileName = cursor.getString(cursor
					.getColumnIndex("file_name"));

			String coverImage = cursor.getString(cursor
					.getColumnIndex("cover_image"));
			String date = cursor.getString(cursor.getColumnIndex("date"));
			String bookUrl = cursor.getString(cursor.getColumnIndex("url"));
			// language is stored as an int; exactly 1 maps to true and any other value to false.
			boolean lang = false;
			if (cursor.getInt(cursor.getColumnIndex("language")) == 1) {
				lang = true;
			}

			String itemFormat = cursor.getString(cursor
					.getColumnIndex("item_format"));

			// Convert date
			Date formattedOldDate = null;
			// A fresh SimpleDateFormat is made for each row. A date that does not match dd/MM/yyyy
			// is logged, and formattedOldDate stays null and is passed to BookItem as null.
			DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
			try {
				formattedOldDate = dateFormat.parse(date);
			} catch (ParseException e) {
				e.printStackTrace();
			}

			int pageStatus = Integer.parseInt(cursor.getString(cursor
					.getColumnIndex("last_page_accessed")));

			int lastChapter = Integer.parseInt(cursor.getString(cursor
					.getColumnIndex("last_chap_accessed")));

			int idautosub = Integer.parseInt(cursor.getString(cursor
					.getColumnIndex("idautosub")));

			String expiry = cursor.getString(cursor.getColumnIndex("expiry"));
			// Boolean.parseBoolean yields true only for the text true in any letter case; null or
			// any other text gives false.
			Boolean isResume = Boolean.parseBoolean(cursor.getString(cursor
					.getColumnIndex("is_resume")));

			String output = "$$$$$$$$$$$$$$$$$$$$$$$$$$$$ " + "lastPageAccessed: "
					+ pageStatus + " lastChapAccessed: " + lastChapter
					+ " isresume: " + isResume;
			System.out.println("output " + output);

			// Create a new book object for the current book
			BookItem tempBook = new BookItem(id, title, author, bookPassword,
					coverImage, formattedOldDate, lang, itemFormat, bookUrl,
					username, fileName, idautosub, expiry);
			tempBook.setStatus(pageStatus);
			tempBook.setLastChapter(lastChapter);
			// The flag is first taken from is_resume and then forced on below once reading has
			// moved on. Example: last_page_accessed 5, last_chap_accessed 2, is_resume false gives
			// clearFlagged then markFlagged, so the book ends up flagged. With page status 1, or
			// chapter 0, is_resume alone decides.
			if (isResume) {
				tempBook.markFlagged();
			} else {
				tempBook.clearFlagged();
			}

			if ((pageStatus != 1) && (lastChapter != 0)) {
				tempBook.markFlagged();
			}

			// Add the new book to the book reference array list
			localBooks.add(tempBook);

			cursor.moveToNext();
		}
		// The cursor is closed before the DAO. If a row throws above, neither is closed.
		cursor.close();
		restoreBooksDao.close();
	}

	/**
	 * Uses the same row-to-BookItem mapping as loadLocalBooks but reads BookDatabase, fills
	 * syncedBooks, and also records each id in bookIds at the same index. Any change to column
	 * parsing has to be made in both methods to keep the two lists built alike. The same
	 * NumberFormatException risk applies to the numeric columns.
	 */
	private void loadSyncedBooks() {

		BookDatabase bookDatabase = new BookDatabase(this, "");

		// Open the database connection
		bookDatabase.open();

		// Open a cursor with all the books that belong to the current
		// user
		Cursor cursor = bookDatabase.queryBooksByUser(this.username);

		cursor.moveToFirst();

		// Iterate over all of the books that belong to the current user
		int bookCount = cursor.getCount();
		System.out.println("bookCount " + bookCount);
		for (int i = 0; i < bookCount; i++) {

			Integer id = cursor.getInt(cursor.getColumnIndex("id"));

			String title = cursor.getString(cursor.getColumnIndex("title"));
			String author = cursor.getString(cursor.getColumnIndex("author"));
			String bookPassword = cursor.getString(cursor
					.getColumnIndex("password"));
			String fileName = cursor.getString(cursor
					.getColumnIndex("file_name"));

			String coverImage = cursor.getString(cursor
					.getColumnIndex("cover_image"));
			String date = cursor.getString(cursor.getColumnIndex("date"));
			String bookUrl = cursor.getString(cursor.getColumnIndex("url"));
			boolean lang = false;
			if (cursor.getInt(cursor.getColumnIndex("language")) == 1) {
				lang = true;
			}

			String itemFormat = cursor.getString(cursor
					.getColumnIndex("item_format"));

			// Convert date
			Date formattedOldDate = null;
			DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
			try {
				formattedOldDate = dateFormat.parse(date);
			} catch (ParseException e) {
				e.printStackTrace();
			}

			int pageStatus = Integer.parseInt(cursor.getString(cursor
					.getColumnIndex("last_page_accessed")));

			int lastChapter = Integer.parseInt(cursor.getString(cursor
					.getColumnIndex("last_chap_accessed")));

			int idautosub = Integer.parseInt(cursor.getString(cursor
					.getColumnIndex("idautosub")));

			String expiry = cursor.getString(cursor.getColumnIndex("expiry"));
			Boolean isResume = Boolean.parseBoolean(cursor.getString(cursor
					.getColumnIndex("is_resume")));

			String output = "$$$$$$$$$$$$$$$$$$$$$$$$$$$$ "
					+ "lastPageAccessed: " + pageStatus + " lastChapAccessed: "
					+ lastChapter + " isresume: " + isResume;
			System.out.println("output " + output);

			// Create a new book object for the current book
			BookItem tempBook = new BookItem(id, title, author, bookPassword,
					coverImage, formattedOldDate, lang, itemFormat, bookUrl,
					username, fileName, idautosub, expiry);
			tempBook.setStatus(pageStatus);
			tempBook.setLastChapter(lastChapter);
			if (isResume) {
				tempBook.markFlagged();
			} else {
				tempBook.clearFlagged();
			}

			if ((pageStatus != 1) && (lastChapter != 0)) {
				tempBook.markFlagged();
			}

			// Add the new book to the book reference array list
			syncedBooks.add(tempBook);

			// Appended at the same position as the book in syncedBooks, so the two lists stay
			// index-aligned.
			bookIds.add(id);

			cursor.moveToNext();
		}
		cursor.close();
		bookDatabase.close();
	}

	/**
	 * Loads the current user's cover pictures as raw byte blobs, with no decoding here. Each row
	 * appends to coverPictures and pictureIds in the same pass, which keeps the two lists
	 * index-aligned. Decoding happens per book while onCreate builds the grid.
	 */
	private void loadCoverPictures() {

		PicsDao restorePicsDao = new PicsDao(this);

		// Open the database connection
		restorePicsDao.open();

		// Open a cursor with all the cover pictures that belong to the
		// current user
		Cursor cursor = restorePicsDao.queryByUserId(this.username);

		cursor.moveToFirst();

		// Iterate over all of the cover pictures of the current user
		int bookCount = cursor.getCount();
		System.out.println("bookCount " + bookCount);
		for (int i = 0; i < bookCount; i++) {

			Integer id = cursor.getInt(cursor.getColumnIndex("id"));
			String userId = cursor.getString(cursor.getColumnIndex("user_id"));
			byte[] picBytes = cursor.getBlob(cursor.getColumnIndex("pic"));
			BookCover tempBookCover = new BookCover(id, userId, picBytes);
			coverPictures.add(tempBookCover);
			pictureIds.add(id);
			cursor.moveToNext();
		}
		cursor.close();
		restorePicsDao.close();
	}

	private void clearState() {

	}

	/**
	 * Deletes path recursively: plain files directly, subdirectories by recursion, then path
	 * itself. The return value is only the result of deleting path. A child that cannot be deleted
	 * leaves the directory non-empty, and then File.delete on it returns false. When listFiles
	 * returns null, as it does for a plain file, the method returns true and deletes nothing. A
	 * path that does not exist yields false.
	 */
	public boolean deleteDirectory(File path) {
		if (path.exists()) {
			File[] files = path.listFiles();
			if (files == null) {
				return true;
			}
			for (int i = 0; i < files.length; i++) {
				if (files[i].isDirectory()) {
					deleteDirectory(files[i]);
				} else {
					files[i].delete();
				}
			}
		}
		return (path.delete());
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Set the view of the application

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Set after the no-title request, because Android requires window features to be requested
		// before content is added.
		setContentView(R.layout.main);

		NameValuePair settings = ((iKitabApp) getApplication()).getCurrentUser();

		// If reading the user throws, the exception is only logged. username then stays null, and
		// the three queries below run with null.
		try {
			username = settings.getValue();
		} catch (Exception e) {
			System.out.println("############%%%%%%%%%%%%%%%%%%%%%%%%%%%%");
		}
		context = this;
		activity = this;

		// The width in pixels later chooses button sizes, with a threshold at 1000.
		final Display display = getWindowManager().getDefaultDisplay();
		Point pnt = new Point();
		display.getSize(pnt);
		int width = pnt.x;
		int height = pnt.y;

		// Init the library layout.
		libraryLayout = findViewById(R.id.lib_lin);

		// Init the "Opening Book" dialog.
		openProgressDialog = new ProgressDialog(context);
		// The progress dialogs are built once here and reused. Being non-cancelable, they cannot
		// be closed with the back key.
		openProgressDialog.setCancelable(false);
		openProgressDialog.setMessage(LocalizedStrings
				.localize(getString(R.string.open_in_progress)));
		// Init the "Logging Out" dialog.
		signoutProgressDialog = new ProgressDialog(context);
		signoutProgressDialog.setCancelable(false);
		signoutProgressDialog.setMessage(LocalizedStrings
				.localize(getString(R.string.signout_in_progress)));

		// Init the "Loading Library" dialog.
		loadingProgressDialog = new ProgressDialog(context);
		loadingProgressDialog.setCancelable(false);
		loadingProgressDialog.setMessage(LocalizedStrings
				.localize(getString(R.string.loading_in_progress)));

		/* set library settings dialog. */
		librarySettingsDialog = new Dialog(context);
		librarySettingsDialog.setCancelable(false);
		librarySettingsDialog.setContentView(R.layout.library_settings);

		progressBar = (ProgressBar) findViewById(R.id.progressBar1);

		libraryKey = ((iKitabApp) getApplication()).getSelectedBook();

		filesDirPath = this.getFilesDir().getAbsolutePath();
		System.out.println("filesDir: " + filesDirPath);

		// The unzip folder is deleted here and again in onResume, so extracted book files from
		// earlier runs are removed whenever this screen starts or returns.
		String newDestFolder = filesDirPath + "/BookUnZipDir";
		File destFolder = new File(newDestFolder);
		if (destFolder.exists()) {
			deleteDirectory(destFolder);
		}
		firstButton = new Button(context);
		firstButton = (Button) findViewById(R.id.button5);
		firstButton
				.setOnClickListener(new com.soldelin.ICDLeKitab.RestoreBooksShowListener(
						this));
		// All four buttons receive listeners but are set to GONE, so none of them is visible or
		// clickable while in that state.
		firstButton.setVisibility(Button.GONE);

		searchButton = new Button(context);
		searchButton = (Button) findViewById(R.id.search);
		searchButton.setOnClickListener(new ShowShelfClickListener(this));
		searchButton.setVisibility(Button.GONE);

		hiddenButton = new Button(context);
		hiddenButton
				.setOnClickListener(new com.soldelin.ICDLeKitab.RestoreBooksFinishListener(
						this));
		hiddenButton.setVisibility(Button.GONE);
		tenthButton = new Button(context);
		tenthButton = (Button) findViewById(R.id.button10);
		tenthButton
				.setOnClickListener(new com.soldelin.ICDLeKitab.RestoreNoOpListener(
						this));
		tenthButton.setVisibility(Button.GONE);

		// Order matters here: all three lists must be filled before the grid is built below,
		// because the grid reads localBooks, pictureIds and coverPictures.
		loadSyncedBooks();
		loadLocalBooks();
		loadCoverPictures();

		this.bookListAdapter = new ArchiveBookAdapter(this, R.layout.main,
				localBooks);
		this.bookGridAdapter = new BookAdapter(this, R.layout.main, syncedBooks);

		this.coverPictureAdapter = new BookListAdapter2(this, R.layout.main,
				coverPictures);
		/**
		 * This will check the screen size of the user device
		 * */
		Configuration configuration = getResources().getConfiguration();
		// The default of 1 means a failed reflective read, whose exception is silently swallowed,
		// falls into the three-column branch.
		int screenLayout = 1;
		try {
			Field screenLayoutField = configuration.getClass()
					.getDeclaredField("screenLayout");
			screenLayout = screenLayoutField.getInt(configuration);
		} catch (Exception e) {
		}

		// The mask keeps only the size class. In Configuration's constants 3 is large and 4 is
		// extra large, and both give a four-column grid; 0, 1 and 2 give three columns. Example: a
		// value whose low four bits are 3 masks to 3, so the grid gets four columns.
		int screenType = screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		System.out.println("screenType: " + screenType);
		if ((screenType == 4) || (screenType == 3)) {
			// With no archived books, nothing is added to the table and tableLayout is never
			// assigned.
			if (localBooks.size() != 0) {

				// fill layout components set by XML file
				tableLayout = (TableLayout) findViewById(R.id.table);
				// The grid gets two more rows than full rows of four, with a minimum of eight.
				// Example: 30 books gives 30/4 = 7, plus 2 = 9 rows, which is 36 slots holding 30
				// buttons. 10 books gives 2 + 2 = 4, raised to 8.
				int row = (localBooks.size() / 4) + 2;
				if (row < 8) {
					row = 8;
				}
				// Each pass adds two table rows: a shelf row with up to four buttons and an empty
				// decorative row after it. Shelf row ids run 100, 101, and so on by shelf index.
				for (int i = 0; i < row; i++) {
					TableRow tablerow;
					tablerow = new TableRow(this);
					tablerow.setId(100 + i);

					TableLayout.LayoutParams param = new TableLayout.LayoutParams(
							TableLayout.LayoutParams.MATCH_PARENT,
							TableLayout.LayoutParams.WRAP_CONTENT, 2l);

					for (int j = 0; j < 4; j++) {
						// A book without a stored cover gets no bitmap.
						Bitmap bitmap = null;
						System.out.println("array index " + (4 * i) + j);
						// The slot index is i*4+j. Slots past the last book add no button, but the
						// shelf background is still set, so empty shelves still appear up to the
						// row count.
						if (localBooks.size() > ((i * 4) + j)) {
							BookItem currentBook = localBooks.get((i * 4) + j);
							String coverUrl = currentBook.getUrl();
							// Starts as the book id and is only overwritten by an equal picture id
							int pictureBookId = currentBook.getId();
							try {
								URL aURL = new URL(coverUrl);
							} catch (MalformedURLException e1) {
								e1.printStackTrace();
							}

							System.out
									.println("________________________picIdArray: "
											+ pictureIds.size());
							// -1 means no picture id equals the book id. The search is linear and
							// stops at the first match, so if the same picture id appears twice,
							// the earlier row's bytes are used.
							int picturePos = -1;
							for (int n = 0; n < pictureIds.size(); n++) {
								int picId = pictureIds.get(n);
								System.out.println("picId: " + picId
										+ " curBook.getId(): "
										+ currentBook.getId());
								if (picId == currentBook.getId().intValue()) {
									System.out
											.println("found cover picture from database");
									picturePos = n;
									pictureBookId = picId;
									break;
								}
							}

							if ((picturePos != -1)
									&& (picturePos != pictureIds.size())) {
								System.out
										.println("_________________________picArray: "
												+ coverPictures.size());
								// The position found in pictureIds is reused on coverPictures,
								// which is valid only because the two lists are appended together.
								// BitmapFactory returns null for bytes it cannot decode.
								byte[] coverImages = coverPictures.get(
										picturePos).getBytes();

								bitmap = BitmapFactory
										.decodeStream(new ByteArrayInputStream(
												coverImages));
							} else {
								System.out.print("picture not found");
							}

							/******************* USED FOR GRID ****************** */

							Button tempButton = new Button(this);
							// The tag holds the slot index. Example: row i = 2, column j = 1 gives
							// 9.
							tempButton.setTag(4 * i + j);
							// The id is the book id, also when no picture was found. Click
							// listeners read the book back from this id.
							tempButton.setId(pictureBookId);

							// Example: a screen 720 pixels wide gets a 150 by 200 minimum button;
							// one 1200 pixels wide gets 270 by 350.
							int iwdth = 150;
							if (width < 1000) {
								tempButton.setMinimumHeight(200);
								iwdth = 150;
							} else {
								tempButton.setMinimumHeight(350);
								iwdth = 270;
							}
							tempButton.setMinimumWidth(iwdth);
							// In the four-column grid a cover click goes to
							// DeleteBookClickListener, under an Arabic label.
							tempButton
									.setOnClickListener(new com.soldelin.ICDLeKitab.DeleteBookClickListener(
											this));
							// A null bitmap, from no match or a failed decode, leaves the button
							// without a cover image.
							tempButton.setBackground(new BitmapDrawable(bitmap));
							tempButton.setText("استرجاع");
							TableRow.LayoutParams p = new TableRow.LayoutParams();
							// Buttons sit at the bottom centre of their cell, over the shelf
							// background.
							p.gravity = Gravity.BOTTOM | Gravity.CENTER;
							tempButton.setLayoutParams(p);

							tablerow.addView(tempButton);

							/******************* END USED FOR GRID ****************** */

						}
						tablerow.setBackgroundResource(R.drawable.test4);

					}
					param.setMargins(0, 0, 0, 25);

					tablerow.setLayoutParams(param);
					tableLayout.addView(tablerow, param);

					// A childless row carrying only the test1 background, added after every shelf
					// row.
					TableRow tablerow1 = new TableRow(this);

					tablerow1.setBackgroundResource(R.drawable.test1);
					param.setMargins(0, 0, 0, 0);
					tablerow1.setLayoutParams(param);
					tableLayout.addView(tablerow1, param);

				}
				// Stretching every column spreads each shelf row's buttons across the full table
				// width.
				tableLayout.setStretchAllColumns(true);

			}
		} else {
			// Follows the same construction as the four-column branch, with three slots per row.
			if (localBooks.size() != 0) {

				// fill layout components set by XML file
				tableLayout = (TableLayout) findViewById(R.id.table);
				// Example: 10 books gives 10/3 = 3, plus 2 = 5, raised to 8 rows. 25 books gives 8
				// + 2 = 10 rows, which is 30 slots.
				int row = (localBooks.size() / 3) + 2;
				if (row < 8) {
					row = 8;
				}
				for (int i = 0; i < row; i++) {
					TableRow tablerow;
					tablerow = new TableRow(this);
					tablerow.setId(100 + i);

					TableLayout.LayoutParams param = new TableLayout.LayoutParams(
							TableLayout.LayoutParams.MATCH_PARENT,
							TableLayout.LayoutParams.WRAP_CONTENT, 2l);

					for (int j = 0; j < 3; j++) {
						// A book without a stored cover gets no bitmap.
						Bitmap bitmap = null;
						System.out.println("array index " + (3 * i) + j);
						// The book for a slot is at index i*3+j in localBooks.
						if (localBooks.size() > ((i * 3) + j)) {
							BookItem currentBook = localBooks.get((i * 3) + j);
							String coverUrl = currentBook.getUrl();
							int pictureBookId = currentBook.getId();

							try {
								URL aURL = new URL(coverUrl);
							} catch (MalformedURLException e1) {
								e1.printStackTrace();
							}

							System.out
									.println("________________________picIdArray: "
											+ pictureIds.size());
							int picturePos = -1;
							for (int n = 0; n < pictureIds.size(); n++) {
								int picId = pictureIds.get(n);
								System.out.println("picId: " + picId
										+ " curBook.getId(): "
										+ currentBook.getId());
								if (picId == currentBook.getId().intValue()) {
									System.out
											.println("found cover picture from database");
									picturePos = n;
									pictureBookId = picId;
									break;
								}
							}

							if ((picturePos != -1)
									&& (picturePos != pictureIds.size())) {
								System.out
										.println("_________________________picArray: "
												+ coverPictures.size());
								byte[] coverImages = coverPictures.get(
										picturePos).getBytes();
								bitmap = BitmapFactory
										.decodeStream(new ByteArrayInputStream(
												coverImages));
							} else {
								System.out.print("picture not found");
							}

							/******************* USED FOR GRID ****************** */

							Button tempButton = new Button(this);
							tempButton.setTag(4 * i + j);
							tempButton.setId(pictureBookId);

							System.out.println("picturebookid: "
									+ pictureBookId);

							int iwdth = 150;
							if (width < 1000) {
								tempButton.setMinimumHeight(200);
								iwdth = 150;
							} else {
								tempButton.setMinimumHeight(350);
								iwdth = 270;
							}
							tempButton.setMinimumWidth(iwdth);
							// In the three-column grid a cover click goes to
							// RestoreBooksItemClickListener, and the button is labelled add.
							tempButton
									.setOnClickListener(new com.soldelin.ICDLeKitab.RestoreBooksItemClickListener(
											this));
							tempButton.setBackground(new BitmapDrawable(bitmap));
							tempButton.setText("add");
							TableRow.LayoutParams p = new TableRow.LayoutParams();
							p.gravity = Gravity.BOTTOM | Gravity.CENTER;
							tempButton.setLayoutParams(p);
							tablerow.addView(tempButton);

							/******************* END USED FOR GRID ****************** */

						}

						tablerow.setBackgroundResource(R.drawable.test4);

					}
					param.setMargins(0, 0, 0, 25);
					tablerow.setLayoutParams(param);
					tableLayout.addView(tablerow, param);

					TableRow tablerow1 = new TableRow(this);

					tablerow1.setBackgroundResource(R.drawable.test1);
					param.setMargins(0, 0, 0, 0);
					tablerow1.setLayoutParams(param);
					tableLayout.addView(tablerow1, param);

				}
				tableLayout.setStretchAllColumns(true);

			}
		}

		// onCreate runs on the main thread, so the bar is hidden only after all loading and grid
		// building above have finished.
		progressBar.setVisibility(View.GONE);
		System.out.println("array of books " + this.syncedBooks.size());
	}

	/**
	 * Activity.showDialog calls this the first time an id is shown. The returned dialog is cached
	 * and reused for later shows of that id, with onPrepareDialog run before each show. Most cases
	 * return straight from their case; the two download cases break and return through the dialog
	 * variable at the end. Unknown ids get an empty dialog from the builder.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		// One builder per call; each case sets a title, an optional text view and buttons on it
		// before create.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		switch (id) {
		case DIALOG_CONNECTION_FAILED_SYNC: {
			System.out.println("DIALOG_CONNECTION_FAILED_SYNC");
			TextView textView = new TextView(this);

			textView.setText(LocalizedStrings.localize(getString(R.string.conn_sync_fail)));
			textView.setGravity(Gravity.RIGHT);
			builder.setTitle(LocalizedStrings.localize(getString(R.string.conn_fail)));
			builder.setView(textView);

			builder.setNegativeButton(LocalizedStrings.localize(getString(R.string.OK_string)),
					new RestoreBooksDismissClickListener(this));

			return builder.create();
		}

		case DIALOG_SYNC_WS_ERROR: {
			System.out.println("DIALOG_SYNC_WS_ERROR");

			TextView textView = new TextView(this);
			textView.setText(LocalizedStrings.localize(getString(R.string.sync_error_trylater)));
			textView.setGravity(Gravity.RIGHT);
			builder.setTitle(LocalizedStrings.localize(getString(R.string.sync_error)));
			builder.setView(textView);

			builder.setNegativeButton(LocalizedStrings.localize(getString(R.string.OK_string)),
					new com.soldelin.ICDLeKitab.RestoreBooksClickListener(this));

			return builder.create();
		}

		// The text shows the name from the application's current user, read fresh here rather than
		// from the username field. The positive button signs out through
		// RestoreBooksConfirmListener.
		case DIALOG_SIGNOUT: {

			TextView textView = new TextView(this);
			String username = ((iKitabApp) getApplication()).getCurrentUser().getName();
			textView.setText(LocalizedStrings.localize(getString(R.string.signed_in_as)) + "\n" + username);
			textView.setGravity(Gravity.RIGHT);
			builder.setTitle(LocalizedStrings.localize(getString(R.string.signout)));
			builder.setView(textView);

			builder.setNegativeButton(LocalizedStrings.localize(getString(R.string.Cancel_string)),
					new com.soldelin.ICDLeKitab.RestoreBooksNoOpListener(this));

			builder.setPositiveButton(LocalizedStrings.localize(getString(R.string.signout)),
					new com.soldelin.ICDLeKitab.RestoreBooksConfirmListener(this));

			dialog = builder.create();

			return dialog;
		}
		// The three fields are final so that ChangePasswordClickListener receives the same
		// EditText objects shown in the dialog. onPrepareDialog empties them before every later
		// show.
		case DIALOG_CHANGE_PASSWORD: {
			View view = activity.getLayoutInflater().inflate(
					R.layout.change_password, null);

			final EditText oldPasswordField = (EditText) view
					.findViewById(R.id.oldpw_ET);
			oldPasswordField.setHint(LocalizedStrings.localize(getString(R.string.old_pw)));

			final EditText password1 = (EditText) view
					.findViewById(R.id.newpw_ET);
			password1.setHint(LocalizedStrings.localize(getString(R.string.new_pw)));

			final EditText password2 = (EditText) view
					.findViewById(R.id.newpw_ET2);
			password2.setHint(LocalizedStrings.localize(getString(R.string.new_pw2)));
			builder.setTitle(LocalizedStrings.localize(getString(R.string.change_pw)));
			builder.setView(view);

			builder.setNegativeButton(LocalizedStrings.localize(getString(R.string.Cancel_string)),
					new com.soldelin.ICDLeKitab.RestoreBooksDismissListener2(this));

			builder.setNeutralButton(LocalizedStrings.localize(getString(R.string.submit)),
					new com.soldelin.ICDLeKitab.ChangePasswordClickListener(this,
							oldPasswordField, password1, password2));

			return builder.create();
		}

		// The new dialog is also stored in downloadProgressDialog, replacing any earlier instance,
		// and is returned after the switch.
		case DIALOG_DOWNLOAD_ARCHIVE:
			downloadProgressDialog = new ProgressDialog(this);
			downloadProgressDialog.setMessage(LocalizedStrings.localize(getString(R.string.download_in_progress)));
			downloadProgressDialog
					.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			downloadProgressDialog.setCancelable(false);
			dialog = downloadProgressDialog;
			break;

		case DIALOG_CONNECTION_FAILED_SIGNOUT: {

			System.out.println("DIALOG_CONNECTION_FAILED_SIGNOUT");

			TextView textView = new TextView(this);
			textView.setText(LocalizedStrings.localize(getString(R.string.check_conn)));
			textView.setGravity(Gravity.RIGHT);
			builder.setTitle(LocalizedStrings.localize(getString(R.string.conn_fail)));
			builder.setView(textView);

			builder.setNegativeButton(LocalizedStrings.localize(getString(R.string.OK_string)),
					new com.soldelin.ICDLeKitab.RestoreBooksDialogListener2(this));
			return builder.create();

		}
		case DIALOG_CONNECTION_FAILED_PASSWORD: {

			System.out.println("DIALOG_CONNECTION_FAILED_PASSWORD");

			TextView textView = new TextView(this);
			textView.setText(LocalizedStrings.localize(getString(R.string.check_conn)));
			textView.setGravity(Gravity.RIGHT);
			builder.setTitle(LocalizedStrings.localize(getString(R.string.conn_fail)));
			builder.setView(textView);

			builder.setNegativeButton(LocalizedStrings.localize(getString(R.string.OK_string)),
					new com.soldelin.ICDLeKitab.RestoreBooksDialogListener5(this));
			return builder.create();

		}
		case DIALOG_SYNC_WS_ERROR_2: {

			System.out.println("DIALOG_SYNC_WS_ERROR");

			TextView textView = new TextView(this);
			textView.setText(LocalizedStrings.localize(getString(R.string.passwor_change_trylater)));
			textView.setGravity(Gravity.RIGHT);
			builder.setTitle(LocalizedStrings.localize(getString(R.string.password_change_fail)));
			builder.setView(textView);

			builder.setNegativeButton(LocalizedStrings.localize(getString(R.string.OK_string)),
					new com.soldelin.ICDLeKitab.RestoreBooksNoOpListener2(this));
			return builder.create();

		}
		case DIALOG_MISSING_FIELDS: {

			System.out.println("DIALOG_MISSING_FIELDS");

			TextView textView = new TextView(this);

			textView.setText(LocalizedStrings.localize(getString(R.string.enter_all_fields)));
			textView.setGravity(Gravity.RIGHT);

			builder.setTitle(LocalizedStrings.localize(getString(R.string.missing_fields)));

			builder.setView(textView);

			builder.setNegativeButton(LocalizedStrings.localize(getString(R.string.OK_string)),
					new com.soldelin.ICDLeKitab.RestoreDialogClickListener(this));
			return builder.create();

		}
		// A title-only dialog with no message view.
		case DIALOG_PW_MISMATCH: {
			System.out.println("DIALOG_PW_MISMATCH");

			builder.setTitle(LocalizedStrings.localize(getString(R.string.password_mismatch)));

			builder.setNegativeButton(LocalizedStrings.localize(getString(R.string.OK_string)),
					new com.soldelin.ICDLeKitab.RestoreBooksErrorListenerAlt(this));
			return builder.create();

		}
		case DIALOG_PW_TOO_SHORT: {
			System.out.println("DIALOG_PW_TOO_SHORT");

			builder.setTitle(LocalizedStrings.localize(getString(R.string.password_too_short)));

			builder.setNegativeButton(LocalizedStrings.localize(getString(R.string.OK_string)),
					new com.soldelin.ICDLeKitab.RestoreDialogClickListener2(this));
			return builder.create();
		}
		case DIALOG_PW_SAME: {

			System.out.println("DIALOG_PW_SAME");

			builder.setTitle(LocalizedStrings.localize(getString(R.string.password_choose_new)));

			builder.setNegativeButton(LocalizedStrings.localize(getString(R.string.OK_string)),
					new com.soldelin.ICDLeKitab.RestoreConfirmListener(this));
			return builder.create();

		}
		case DIALOG_PW_CHANGE_SUCCESS: {

			System.out.println("DIALOG_PW_SAME");

			builder.setTitle(LocalizedStrings.localize(getString(R.string.password_change_success)));

			builder.setNegativeButton(LocalizedStrings.localize(getString(R.string.OK_string)),
					new com.soldelin.ICDLeKitab.RestoreBooksDialogListener6(this));
			return builder.create();

		}
		case DIALOG_PW_CHANGE_FAIL: {

			System.out.println("DIALOG_PW_SAME");

			TextView textView = new TextView(this);
			textView.setText(LocalizedStrings.localize(getString(R.string.passwor_change_trylater)));
			textView.setGravity(Gravity.RIGHT);
			builder.setTitle(LocalizedStrings.localize(getString(R.string.password_change_fail)));
			builder.setView(textView);

			builder.setNegativeButton(LocalizedStrings.localize(getString(R.string.OK_string)),
					new com.soldelin.ICDLeKitab.RestoreBooksEmptyClickListener(this));
			return builder.create();

		}
		case DIALOG_PW_CHANGE_FAIL_2: {

			System.out.println("DIALOG_PW_SAME");

			TextView textView = new TextView(this);
			textView.setText(LocalizedStrings.localize(getString(R.string.verify_old_pw)));
			textView.setGravity(Gravity.RIGHT);
			builder.setTitle(LocalizedStrings.localize(getString(R.string.password_change_fail)));
			builder.setView(textView);

			builder.setNegativeButton(
					LocalizedStrings.localize(getString(R.string.OK_string)),
					new com.soldelin.ICDLeKitab.RestoreBooksConfirmClickListener(this));
			return builder.create();

		}

		case DIALOG_SYNC_WS_ERROR_EXPIRED_SUBSCRIPTION: {

			System.out.println("DIALOG_SYNC_WS_EXPIRED");

			TextView textView = new TextView(this);

			textView.setText(LocalizedStrings.localize(getString(R.string.sync_error_expired)));
			textView.setGravity(Gravity.RIGHT);
			builder.setTitle(LocalizedStrings.localize(getString(R.string.sync_error)));
			builder.setView(textView);

			builder.setNegativeButton(
					LocalizedStrings.localize(getString(R.string.OK_string)),
					new com.soldelin.ICDLeKitab.RestoreBooksCancelListener2(this));
			return builder.create();

		}

		/* ENG DIALOGS */

		case DIALOG_CONNECTION_FAILED_SYNC_2: {

			System.out.println("DIALOG_CONNECTION_FAILED_SYNC");

			TextView textView = new TextView(this);
			textView.setText(getString(R.string.conn_sync_fail_eng));
			textView.setGravity(Gravity.LEFT);
			builder.setTitle(getString(R.string.conn_fail_eng));
			builder.setView(textView);

			builder.setNegativeButton(getString(R.string.OK_string_eng),
					new com.soldelin.ICDLeKitab.RestoreBooksCloseClickListener(this));

			return builder.create();

		}

		case DIALOG_SYNC_WS_ERROR_2_2: {

			System.out.println("DIALOG_SYNC_WS_ERROR");

			TextView textView = new TextView(this);
			textView.setText(getString(R.string.sync_error_trylater_eng));

			textView.setGravity(Gravity.LEFT);
			builder.setTitle(getString(R.string.sync_error_eng));
			builder.setView(textView);

			builder.setNegativeButton(
					getString(R.string.OK_string_eng),
					new com.soldelin.ICDLeKitab.RestoreBooksDialogListener3(this));

			return builder.create();

		}

		// The English sign-out prompt; its positive button goes to RestoreBooksConfirmListener2.
		case DIALOG_SIGNOUT_ENG: {

			TextView textView = new TextView(this);
			String username = ((iKitabApp) getApplication()).getCurrentUser().getName();
			textView.setText(getString(R.string.signed_in_as_eng) + "\n" + username);

			textView.setGravity(Gravity.RIGHT);
			builder.setTitle(getString(R.string.signout_eng));
			builder.setView(textView);

			builder.setNegativeButton(
					getString(R.string.Cancel_string_eng),
					new com.soldelin.ICDLeKitab.RestoreBooksDismissListener(this));

			builder.setPositiveButton(getString(R.string.signout_eng),
					new com.soldelin.ICDLeKitab.RestoreBooksConfirmListener2(this));

			dialog = builder.create();

			return dialog;

		}

		case DIALOG_CHANGE_PASSWORD_ENG: {

			View view = activity.getLayoutInflater().inflate(
					R.layout.change_password, null);

			final EditText oldPasswordField = (EditText) view
					.findViewById(R.id.oldpw_ET);

			final EditText password1 = (EditText) view
					.findViewById(R.id.newpw_ET);

			final EditText password2 = (EditText) view
					.findViewById(R.id.newpw_ET2);

			oldPasswordField.setHint(getString(R.string.old_pw_eng));
			password1.setHint(getString(R.string.new_pw_eng));

			password2.setHint(getString(R.string.new_pw2_eng));

			builder.setTitle(getString(R.string.change_pw_eng));
			oldPasswordField.setGravity(Gravity.LEFT);
			password1.setGravity(Gravity.LEFT);
			password2.setGravity(Gravity.LEFT);
			builder.setView(view);
			System.out.println(" language is "
					+ ((iKitabApp) getApplication()).isArabic());
			// isArabic is read when the dialog is first created. Because the dialog is then
			// cached, the branch taken here decides what this id shows for the rest of the
			// activity's life.
			if (!((iKitabApp) getApplication()).isArabic()) {

				oldPasswordField.setHint(getString(R.string.old_pw_eng));
				password1.setHint(getString(R.string.new_pw_eng));

				password2.setHint(getString(R.string.new_pw2_eng));

				builder.setTitle(getString(R.string.change_pw_eng));
				builder.setView(view);

				builder.setNegativeButton(
						getString(R.string.Cancel_string_eng),
						new com.soldelin.ICDLeKitab.RestoreBooksDismissListener3(this));

				builder.setNeutralButton(
						getString(R.string.submit_eng),
						new com.soldelin.ICDLeKitab.ChangePasswordClickListener2(this,
								oldPasswordField, password1, password2));

				return builder.create();

			}

			// Otherwise falls through to the sign-out failure dialog
		}

		// English or Arabic text is chosen from isArabic at creation time. The cached dialog keeps
		// that language for later shows of this id in the same activity. Both branches return, so
		// nothing falls through from here.
		case DIALOG_SIGNOUT_FAILED_2: {

			System.out.println("DIALOG_SIGNOUT_FAILED");

			TextView textView = new TextView(this);
			if (!((iKitabApp) getApplication()).isArabic()) {
				textView.setText(getString(R.string.try_later_eng));
				textView.setGravity(Gravity.LEFT);
				builder.setTitle(getString(R.string.singout_fail_eng));
				builder.setView(textView);

				builder.setNegativeButton(getString(R.string.OK_string_eng),
						new com.soldelin.ICDLeKitab.RestoreBooksDismissListener4(this));

				return builder.create();
			} else {
				textView.setText(LocalizedStrings.localize(getString(R.string.try_later)));
				textView.setGravity(Gravity.RIGHT);
				builder.setTitle(LocalizedStrings.localize(getString(R.string.singout_fail)));
				builder.setView(textView);

				builder.setNegativeButton(LocalizedStrings.localize(getString(R.string.OK_string)),
						new com.soldelin.ICDLeKitab.RestoreCancelListener(this));

				return builder.create();

			}
		}

		case DIALOG_SIGNOUT_FAILED_ENG: {

			System.out.println("DIALOG_SIGNOUT_FAILED");

			TextView textView = new TextView(this);
			textView.setText(getString(R.string.try_later_eng));
			textView.setGravity(Gravity.LEFT);
			builder.setTitle(getString(R.string.singout_fail_eng));
			builder.setView(textView);

			builder.setNegativeButton(getString(R.string.OK_string_eng),
					new com.soldelin.ICDLeKitab.RestoreCloseListener(this));
			return builder.create();

		}

		// The English twin of the download dialog. It also breaks out and is returned through the
		// dialog variable.
		case DIALOG_DOWNLOAD_ARCHIVE_ENG: {
			downloadProgressDialog = new ProgressDialog(this);
			downloadProgressDialog
					.setMessage(getString(R.string.download_in_progress_eng));
			downloadProgressDialog
					.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			downloadProgressDialog.setCancelable(false);
			dialog = downloadProgressDialog;
			break;
		}

		case DIALOG_CONNECTION_FAILED_SIGNOUT_2: {

			System.out.println("DIALOG_CONNECTION_FAILED_SIGNOUT");

			TextView textView = new TextView(this);
			textView.setText(getString(R.string.check_conn_eng));
			textView.setGravity(Gravity.LEFT);
			builder.setTitle(getString(R.string.conn_fail_eng));
			builder.setView(textView);

			builder.setNegativeButton(getString(R.string.OK_string_eng),
					new com.soldelin.ICDLeKitab.RestoreBooksCancelListener(this));
			return builder.create();

		}
		case DIALOG_CONNECTION_FAILED_PASSWORD_2: {

			System.out.println("DIALOG_CONNECTION_FAILED_PASSWORD");

			TextView textView = new TextView(this);
			textView.setText(getString(R.string.check_conn_eng));
			textView.setGravity(Gravity.LEFT);
			builder.setTitle(getString(R.string.conn_fail_eng));
			builder.setView(textView);

			builder.setNegativeButton(getString(R.string.OK_string_eng),
					new com.soldelin.ICDLeKitab.RestoreBooksCancelListener4(this));
			return builder.create();

		}
		case DIALOG_SYNC_WS_ERROR_2_ENG: {

			System.out.println("DIALOG_SYNC_WS_ERROR");

			TextView textView = new TextView(this);
			textView.setText(getString(R.string.passwor_change_trylater_eng));
			textView.setGravity(Gravity.LEFT);
			builder.setTitle(getString(R.string.password_change_fail_eng));
			builder.setView(textView);

			builder.setNegativeButton(getString(R.string.OK_string_eng),
					new com.soldelin.ICDLeKitab.RestoreBooksCancelListener3(this));
			return builder.create();

		}
		case DIALOG_MISSING_FIELDS_ENG: {

			System.out.println("DIALOG_MISSING_FIELDS");

			TextView textView = new TextView(this);
			textView.setText(getString(R.string.enter_all_fields_eng));
			textView.setGravity(Gravity.LEFT);
			builder.setTitle(getString(R.string.missing_fields_eng));
			builder.setView(textView);
			builder.setNegativeButton(getString(R.string.OK_string_eng),
					new com.soldelin.ICDLeKitab.RestoreBooksErrorListener(this));
			return builder.create();

		}
		case DIALOG_PW_MISMATCH_ENG: {
			System.out.println("DIALOG_PW_MISMATCH");

			builder.setTitle(getString(R.string.password_mismatch_eng));

			builder.setNegativeButton(getString(R.string.OK_string_eng),
					new com.soldelin.ICDLeKitab.RestoreBooksErrorListenerB(this));
			return builder.create();

		}
		case DIALOG_PW_TOO_SHORT_ENG: {
			System.out.println("DIALOG_PW_TOO_SHORT");

			builder.setTitle(getString(R.string.password_too_short_eng));

			builder.setNegativeButton(getString(R.string.OK_string_eng),
					new com.soldelin.ICDLeKitab.RestoreActionListener(this));
			return builder.create();
		}
		case DIALOG_PW_SAME_ENG: {

			System.out.println("DIALOG_PW_SAME");

			builder.setTitle(getString(R.string.password_choose_new_eng));

			builder.setNegativeButton(getString(R.string.OK_string_eng),
					new com.soldelin.ICDLeKitab.RestoreDialogClickListener3(this));
			return builder.create();

		}

		case DIALOG_PW_CHANGE_SUCCESS_ENG: {

			System.out.println("DIALOG_PW_SAME");

			builder.setTitle(getString(R.string.password_change_success_eng));

			builder.setNegativeButton(getString(R.string.OK_string_eng),
					new com.soldelin.ICDLeKitab.EmptyRestoreDialogListener(this));
			return builder.create();

		}
		case DIALOG_PW_CHANGE_FAIL_ENG: {

			System.out.println("DIALOG_PW_SAME");

			TextView textView = new TextView(this);
			textView.setText(getString(R.string.passwor_change_trylater_eng));
			textView.setGravity(Gravity.LEFT);
			builder.setTitle(getString(R.string.password_change_fail_eng));
			builder.setView(textView);

			builder.setNegativeButton(getString(R.string.OK_string_eng),
					new com.soldelin.ICDLeKitab.RestoreBooksCancelClickListener(this));
			return builder.create();

		}
		case DIALOG_PW_CHANGE_FAIL_2_ENG: {

			System.out.println("DIALOG_PW_SAME");

			TextView textView = new TextView(this);
			textView.setText(getString(R.string.verify_old_pw_eng));
			textView.setGravity(Gravity.LEFT);
			builder.setTitle(getString(R.string.password_change_fail_eng));
			builder.setView(textView);

			builder.setNegativeButton(
					getString(R.string.OK_string_eng),
					new com.soldelin.ICDLeKitab.RestoreBooksDialogListener(this));
			return builder.create();

		}
		case DIALOG_SYNC_WS_ERROR_EXPIRED_SUBSCRIPTION_2: {

			System.out.println("DIALOG_SYNC_WS_EXPIRED");

			TextView textView = new TextView(this);
			textView.setText(LocalizedStrings.localize(getString(R.string.sync_error_expired_eng)));
			textView.setGravity(Gravity.LEFT);
			builder.setTitle(LocalizedStrings.localize(getString(R.string.sync_error_eng)));
			builder.setView(textView);

			builder.setNegativeButton(LocalizedStrings.localize(getString(R.string.OK_string_eng)),
					new com.soldelin.ICDLeKitab.RestoreBooksDialogListener4(this));
			return builder.create();

		}

		// end of English dialogs.

		default:
			return builder.create();
		}
		// Reached only by the two download cases, because every other case returns inside the
		// switch.
		return dialog;
	}

	/** When the activity is stopped, clean its state */
	@Override
	protected void onStop() {
		super.onStop();
		clearState();
		System.out.println("onStop");
	}

	/** When the activity is destroyed, dismiss progress dialogs and popups */
	@Override
	protected void onDestroy() {
		// The three progress dialogs are always created in onCreate, so they are non-null here.
		// Dismissing them stops an open one from staying attached to the destroyed activity.
		super.onDestroy();
		dismissPopup();
		clearState();
		openProgressDialog.dismiss();
		signoutProgressDialog.dismiss();
		loadingProgressDialog.dismiss();
		System.out.println("onDestroy");
	}

	/**
	 * When the activity is resumed, reset the application flags and delete the
	 * unzipped book folder
	 */
	@Override
	protected void onResume() {
		// Runs on every return to this screen as well as after onCreate. It resets three reading
		// flags on the application object before deleting the unzip folder.
		System.out.println("onResume");
		super.onResume();

		((iKitabApp) getApplication()).setTocJumpPending(false);
		((iKitabApp) getApplication()).setSearchActive(false);
		((iKitabApp) getApplication()).setBookmarkJumpPending(false);

		// The same folder that onCreate deletes. On a fresh start both run, so the second check
		// usually finds the folder already gone.
		String newDestFolder = filesDirPath + "/BookUnZipDir";
		File destFolder1 = new File(newDestFolder);
		if (destFolder1.exists()) {
			deleteDirectory(destFolder1);
		}

		System.out.println("onResume executed");
	}

	@Override
	protected void onPause() {
		System.out.println("onResume executed");
		System.out.println("onPause");
		super.onPause();
		clearState();
		// hide keeps the dialog object for a later show; onDestroy dismisses it for good.
		openProgressDialog.hide();
		System.out.println("onPause executed ");
		System.out.println("onPause");
	}

	@Override
	protected void onSaveInstanceState(Bundle save) {
		super.onSaveInstanceState(save);
		// Keeps a reference to the bundle the system fills, and onRestoreInstanceState sets it
		// back to null.
		savedState = save;
	}

	@Override
	protected void onRestoreInstanceState(Bundle restore) {
		super.onRestoreInstanceState(restore);
		/* Clear state so it's not reloaded later. */
		savedState = null;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		boolean result = super.onCreateOptionsMenu(menu);
		// Item ids 1 and 2 are matched in onOptionsItemSelected. The order values 0 and 1 put the
		// account entry first.
		menu.add(0, 1, 0, LocalizedStrings.localize(getString(R.string.account)));
		menu.add(0, 2, 1, LocalizedStrings.localize(getString(R.string.change_pw)));
		return result;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		switch (id) {
		// The password dialog is cached between shows, so its three fields are emptied before each
		// show to clear earlier entries.
		case DIALOG_CHANGE_PASSWORD:
			EditText edittext1 = (EditText) dialog.findViewById(R.id.oldpw_ET);
			edittext1.setText("");
			EditText edittext2 = (EditText) dialog.findViewById(R.id.newpw_ET);
			edittext2.setText("");
			EditText edittext3 = (EditText) dialog.findViewById(R.id.newpw_ET2);
			edittext3.setText("");
			break;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int dialog;
		// Menu item 1 opens the sign-out dialog and item 2 the password dialog, both the
		// Arabic-text ids. Any other item goes straight to the superclass.
		switch (item.getItemId()) {
		case 1:
			dialog = DIALOG_SIGNOUT;
			break;
		case 2:
			dialog = DIALOG_CHANGE_PASSWORD;
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		showDialog(dialog);
		// The dialog is shown first, and then the superclass result is returned.
		return super.onOptionsItemSelected(item);
	}
}
