/*
 * Runs the book library screen: it loads the user's shelf books, archived books and stored cover
 * images from three local stores into in-memory lists, then builds a table of cover images with
 * two columns on normal screens and three on large ones. Network and database work runs on threads
 * that are given this activity, and UI updates are handed back through runnables posted to the
 * root view. Books merged from a sync are inserted into the database, their covers are fetched and
 * stored, and the table is rebuilt. A book id returned by another activity is opened by
 * downloading its file when it is missing or by unzipping it when present. Dialogs are managed by
 * numeric id, with separate ids for the localized and the English texts.
 */
package com.soldelin.ICDLeKitab;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;

import app.app.app.LocalizedStrings;
import app.bookprogress.ChangePasswordRequest2;
import app.bookprogress.OrderBooksRequest;
import app.bookprogress.SyncBooksRequest;

/**
 * Most fields have package visibility. The listener, runnable and task classes used below are
 * referenced without imports, so they sit in this package and can read and change these lists,
 * paths and dialogs directly.
 */
public class iKitabLibrary extends Activity {
	// ====================================================================================
	// Global variables
	// ====================================================================================
	private Button viewToggleButton;
	private Button helpButton;
	private Button menuButton;
	private Button searchButton;
	Button languageButton;
	Dialog settingsDialog;
	Dialog deleteDialog;
	private PopupWindow popupWindow;
	ImageView coverImage;
	boolean isDisplayReady;
	boolean isPaused;
	boolean isOnline;
	/**
	 * False until the first onResume finishes. After that, each resume reloads the shelf and
	 * archive lists from the databases, so the first resume after onCreate does not repeat the
	 * loading onCreate has just done.
	 */
	boolean isResumed;
	/**
	 * Shelf books in table order: the book in row i and column j of the table is element i times
	 * the column count plus j. It is filled from BookDatabase and extended by the sync merge.
	 */
	ArrayList<BookItem> bookList = new ArrayList<BookItem>();
	/**
	 * Stored covers. Every append here is paired with an append of the same id to pictureBookIds,
	 * so both lists keep matching positions; the table builders find a position in pictureBookIds
	 * and read the cover at that position here.
	 */
	ArrayList<BookCover> pictureList = new ArrayList<BookCover>();
	/**
	 * Books waiting to be merged; only addSyncBooksToLibrary reads it here, and nothing here fills
	 * it.
	 */
	ArrayList<BookItem> syncBooks = new ArrayList<BookItem>();
	/**
	 * Ids of the books in bookList, appended together with them; the sync merge uses it to skip
	 * books that are already on the shelf.
	 */
	ArrayList<Integer> bookIds = new ArrayList<Integer>();
	ArrayList<Integer> pictureBookIds = new ArrayList<Integer>();
	/**
	 * Archived books loaded from ArchiveBooksDao. A book whose id appears here is not added back
	 * by the sync merge and gets no cell in the table.
	 */
	ArrayList<BookItem> searchResults = new ArrayList<BookItem>();
	private ArrayList<BookItem> cachedBooks = new ArrayList<BookItem>();
	/**
	 * Set to false once a sync merge has finished.
	 */
	private boolean firstLoad = true;
	/**
	 * One of the Configuration screen-size constants. Large and extra-large choose the wide
	 * layout, three table columns and the shorter settings list.
	 */
	int screenLayoutSize;
	private boolean isEnglish = true;
	private int bookCount;
	String filesDirPath;
	String userId;
	private String token;
	/**
	 * Source URL and destination path of the last book requested through downloadBookFile; empty
	 * until the first request.
	 */
	String pendingFilePath = "";
	String pendingTargetPath = "";
	Context context;
	Activity activity;
	ProgressDialog loadingProgress;
	ProgressDialog reloadProgress;
	ProgressDialog openProgress;
	ProgressDialog signOutProgress;
	private ProgressBar progressBar;
	BookListAdapter2 pictureAdapter;
	int scrollPosition;
	boolean isDownloading = false;
	ProgressDialog downloadProgress;
	/**
	 * Set once a table builder has appended its placeholder rows. From then on, every further row
	 * is hidden and the placeholder block is not added again. It is reset only in onCreate.
	 */
	private boolean hasExtraRows;

	public TableLayout bookTable;
	/**
	 * The book that an open or download acts on. It is set in onActivityResult and also by the
	 * table builders, which leave it at the last book they drew. downloadBookFile and
	 * DownloadBookTask read it.
	 */
	BookItem selectedBook;
	/**
	 * Runnables posted to this view run on the UI thread, which is how background work hands off
	 * table and adapter updates.
	 */
	View rootLayout;
	BookAdapter bookAdapter;
	ArchiveBookAdapter searchAdapter;
	private Bundle savedState;

	// ====================================================================================

	public static String getFileName(String filePath) {
		// The greedy prefix runs to the last slash that is followed by a name. The group takes the
		// characters up to a '?' or slash, and the rest is dropped: "dir/covers/b12.png?v=3" gives
		// "b12.png". A string with no slash does not match and is returned whole.
		return filePath.replaceFirst(".*/([^/?]+).*", "$1");
	}

	// ====================================================================================

	void downloadBookFile(String filePath, String targetPath) {
		// The paths are only stored in fields here. The thread is given just this activity and a
		// SyncBooksRequest carrying userId and selectedBook's last page, so selectedBook must be
		// non-null, and anything the runnable needs about the file has to come from these fields.
		pendingFilePath = filePath;
		pendingTargetPath = targetPath;
		SyncBooksRequest syncBooksRequest = new SyncBooksRequest(userId,
				selectedBook.getLastPage());
		Thread tIdentity = new Thread(new LibrarySyncRunnable(this, syncBooksRequest));
		tIdentity.start();
	}

	// ====================================================================================

	final void extractEncryptedBook(String encryptedPath,
			String extractedPath, String password) {

		// Any earlier extraction at the target is deleted first, so files from a previous book or
		// from a partial run cannot mix with the new contents.
		File decompressedBookDir = new File(extractedPath);
		if (decompressedBookDir.exists()) {
			deleteRecursively(decompressedBookDir);
		}
		ZipFile decrypter;
		try {
			decrypter = new ZipFile(encryptedPath);

			// The password is applied only to encrypted archives; a plain archive is extracted
			// without one.
			if (decrypter.isEncrypted()) {
				decrypter.setPassword(password); // if encrypted, pass password
			}
			// Every entry path is checked before anything is written. If one would land outside
			// extractedPath, the method returns with the target directory already removed and
			// nothing extracted.
			if (!entriesStayInside(decrypter, extractedPath)) {
				return;
			}
			// A ZipException from opening, the password or extraction ends the method quietly,
			// possibly after a partial extraction. Callers can only judge the outcome from the
			// directory's contents.
			decrypter.extractAll(extractedPath);

		} catch (ZipException e) {
		}
	}

	/**
	 * Both sides are made canonical, which resolves ".." segments and symbolic links, and a
	 * separator is appended to each so that a sibling such as "/data/out2" cannot pass as inside
	 * "/data/out". For base "/data/out", entry "../x.txt" resolves to "/data/x.txt/" and fails,
	 * while "a/b.txt" gives "/data/out/a/b.txt/" and passes. An archive with no entries passes.
	 */
	private static boolean entriesStayInside(ZipFile zipFile, String basePath)
			throws ZipException {
		try {
			String base = new File(basePath).getCanonicalPath() + File.separator;
			for (Object header : zipFile.getFileHeaders()) {
				String name = ((FileHeader) header).getFileName();
				String target = new File(basePath, name).getCanonicalPath()
						+ File.separator;
				if (!target.startsWith(base)) {
					return false;
				}
			}
		} catch (IOException e) {
			// A path that cannot be made canonical counts as outside, so extraction is refused.
			return false;
		}
		return true;
	}

	// ====================================================================================

	private void hideAllDialogs() {
	}

	// ====================================================================================
	// Method to dismiss the popup window
	// ====================================================================================

	private void dismissPopup() {
		// Guards the case where no popup was ever created.
		if (popupWindow != null)
			popupWindow.dismiss();
	}

	// ====================================================================================
	// Method to create the ListView for the settings dialog
	// ====================================================================================

	private void populateDeleteListView() {
		// The labels go into a fixed three-entry array, and the Arabic strings overwrite it slot
		// by slot, so each item position that LibraryBookActionListener receives means the same
		// action in either language. deleteDialog must already have its content view, or
		// findViewById finds no list.
		System.out.println("populateDeleteListView");
		// Create String Array as Data Source.
		String[] orders = new String[] { "Delete Book from Library",
				"Inform support about a problem with the book", "dismiss" };
		if (((iKitabApp) getApplication()).isArabic()) {
			orders[0] = "حذف الكتاب";
			orders[1] = "اعلام دار المثال عن خطا في هذا الكتاب";
			orders[2] = "رجوع";
		}
		// Create ArrayAdapter using Data Source.
		ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this,
				R.layout.setting_layout, orders);

		// Get ListView object from xml.
		ListView listView = (ListView) deleteDialog.findViewById(R.id.listView1);
		// Assign adapter to ListView.
		listView.setAdapter(arrayAdapter);
		listView.setFadingEdgeLength(5);

		// Add ListView click listener.
		listView.setOnItemClickListener(new LibraryBookActionListener(this));
	}

	/**
	 * Same pattern with five entries for LibraryMenuItemClickListener. Positions do not depend on
	 * the language because the Arabic labels replace the English ones in place; settingsDialog
	 * must have its content view first.
	 */
	void populateSettingsListView() {
		System.out.println("populateListView");
		// Create String Array as Data Source.
		String[] orders = new String[] { "Sign out", "Change Password",
				"Contact Us", "restore", "dismiss" };
		if (((iKitabApp) getApplication()).isArabic()) {
			orders[0] = "تسجيل الخروج";
			orders[1] = "تغيير كلمة السر";
			orders[2] = "الاتصال بنا";
			orders[3] = "استعادة الكتب";
			orders[4] = "رجوع";
		}
		// Create ArrayAdapter using Data Source.
		ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this,
				R.layout.setting_layout, orders);

		// Get ListView object from xml.
		ListView listView = (ListView) settingsDialog.findViewById(R.id.listView1);
		// Assign adapter to ListView.
		listView.setAdapter(arrayAdapter);
		listView.setFadingEdgeLength(6);

		// sets the height of the list view
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Large and extra-large screens get a 300-pixel list and all others 600. LayoutParams
		// heights are in pixels, so the real size depends on screen density.
		params.height = (screenLayoutSize == Configuration.SCREENLAYOUT_SIZE_XLARGE || screenLayoutSize == Configuration.SCREENLAYOUT_SIZE_LARGE) ? 300
				: 600;
		listView.setLayoutParams(params);

		// Add ListView click listener.
		listView.setOnItemClickListener(new LibraryMenuItemClickListener(this));
	}

	// ====================================================================================
	// Methods to add books to the Library located below:
	// ====================================================================================

	// The tasks that refresh the lists, store a cover file and load the covers; the sample shelf
	// has its own.
	Runnable newBookTask() {
		return new NotifyAdapterRunnable2(this);
	}

	Runnable coverStoredTask() {
		return new LibraryNotifyRunnable(this);
	}

	/**
	 * The cover task gets the image URL and the full destination path; downloadCoverImage runs it
	 * directly.
	 */
	Runnable coverFileTask(String imageURLString, String fullPath) {
		return new LibraryRefreshTask(this, imageURLString, fullPath);
	}

	Runnable coversTask() {
		return new LoadCoversRunnable(this);
	}

	/**
	 * Network and database work happen inline: each missing cover is fetched synchronously, and
	 * downloadPictures opens HTTP connections. This must therefore run off the main thread, where
	 * Android rejects network I/O.
	 */
	public void addSyncBooksToLibrary() {
		System.out.println("addSyncBooksToLibrary");
		for (BookItem newBook : syncBooks) {
			// The folder name is the file name without its last extension, so "story.epub.zip"
			// gives "story.epub". A file name with no dot makes lastIndexOf return -1, and
			// substring then throws.
			String dirName = newBook.getFileName().substring(0,
					newBook.getFileName().lastIndexOf("."));
			String dirPath = filesDirPath + "/" + userId + "/" + dirName;
			File directory = new File(dirPath);
			// mkdirs also creates the user directory on the first book.
			if (!directory.exists()) {
				directory.mkdirs();
			}
			// The cover is fetched before the archive and duplicate checks, so archived and
			// already-shelved books still get a missing cover file written.
			downloadCoverImage(newBook);
			// bookIds keeps a book from being inserted twice, and a book deleted to the archive
			// is not added back. The book is added to the in-memory lists only when the insert
			// returns an id other than -1.
			boolean archived = false;
			for (BookItem hidden : searchResults) {
				// The OR keeps scanning the whole archive list instead of stopping at the first
				// match; the result is the same.
				archived |= hidden.getId().equals(newBook.getId());
			}
			if (!archived && !bookIds.contains(newBook.getId())) {
				// A database helper is opened and closed for each book that gets inserted.
				BookDatabase helper = new BookDatabase(this, "");
				helper.open();
				long id = helper.insertBook(newBook);
				System.out.println("iKitab Library insertbook: " + id);
				// An insert that returns -1 leaves the in-memory lists untouched, so the shelf
				// shows only books the database accepted, and a later sync can try the same book
				// again.
				if (id != -1) {
					bookList.add(newBook);
					bookIds.add(newBook.getId());
					// Each added book posts its own adapter refresh to the UI thread.
					rootLayout.post(newBookTask());
				}
				helper.close();
			}
		}
		firstLoad = false;
		// downloadPictures runs after all inserts, so the new books are already in bookList when
		// it looks for missing covers. It finishes by requesting the table rebuild.
		downloadPictures();
	}
	
	// ====================================================================================

	public void downloadCoverImage(BookItem book) {
		String imageURLString = book.getUrl();
		String imageName = getFileName(book.getUrl());
		String dirName = book.getFileName().substring(0,
				book.getFileName().lastIndexOf("."));
		// For file "story.zip" and a cover URL ending in "covers/s1.png", the cover goes to
		// filesDirPath/userId/story/s1.png, next to where the book file itself is stored.
		String fullPath = filesDirPath + "/" + userId + "/" + dirName + "/"
				+ imageName;

		File imageFile = new File(fullPath);
		// An existing file means the cover was already saved, so no network request is made.
		if (imageFile.exists()) {
			return;
		} else {
			System.out.println("imageURLString: " + imageURLString);
			// Calling run() rather than start() executes the task on the calling thread: the
			// Thread object never starts, and the method returns only after the task finishes.
			new Thread(coverFileTask(imageURLString, fullPath)).run();
		}

	}
	
	// ====================================================================================

	public boolean deleteRecursively(File path) {
		// Children are removed depth-first before the directory itself, since File.delete removes
		// only empty directories. The results of deleting children are ignored, and a false return
		// means the top path itself remained, including when it never existed.
		if (path.exists()) {
			File[] files = path.listFiles();
			if (files == null) {
				return true;
			}
			for (int i = 0; i < files.length; i++) {
				if (files[i].isDirectory()) {
					deleteRecursively(files[i]);
				} else {
					files[i].delete();
				}
			}
		}
		return (path.delete());
	}

	// ====================================================================================

	public void downloadPictures() {
		// Fetches a cover for each shelf book that has no entry in pictureList, stores it as PNG
		// bytes through PicsDao, and appends it to both picture lists together. A failure only
		// skips that book: a bad URL, data that does not decode to an image, or an I/O error.
		// Skipped books get no entry, so the next call tries them again.
		System.out.println("downloadPictures");
		for (int i = 0; i < bookList.size(); i++) {
			BookItem newBook = bookList.get(i);
			int bookId = newBook.getId();
			boolean alreadyLoaded = false;
			// The scan compares every stored cover id; one match is enough to skip the book.
			for (int j = 0; j < pictureList.size(); j++) {
				int currtId = pictureList.get(j).getId();
				if (currtId == bookId) {
					System.out.println("alreadyLoaded");
					alreadyLoaded = true;
				}
			}
			if (!alreadyLoaded) {

				String imageURLString = newBook.getUrl();
				URL myFileUrl = null;
				try {
					myFileUrl = new URL(imageURLString);
				} catch (MalformedURLException e) {
					System.out.println("MalformedURLException");
					continue;
				}
				try {
					HttpURLConnection conn = (HttpURLConnection) myFileUrl
							.openConnection();
					conn.setDoInput(true);
					conn.connect();
					InputStream is = conn.getInputStream();

					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					// decodeStream returns null when the bytes are not an image; the book is then
					// skipped without a database row.
					Bitmap bitmap2 = BitmapFactory.decodeStream(is);
					if (bitmap2 == null) {
						is.close();
						continue;
					}
					// Re-encoding as PNG stores one format whatever the server sent. The quality
					// argument is ignored for PNG, which is lossless.
					bitmap2.compress(Bitmap.CompressFormat.PNG, 100, baos);

					byte[] bArray = baos.toByteArray();
					System.out.println("getting picture with book id: "
							+ newBook.getId());
					BookCover bookCover = new BookCover(newBook.getId(), userId, bArray);

					PicsDao dao = new PicsDao(iKitabLibrary.this);
					dao.open();
					dao.insertPicEntry(bookCover);
					System.out.println("insertbook for pics");

					// Both picture lists grow in the same step here, which keeps the matching
					// positions the table builders depend on.
					pictureList.add(bookCover);
					pictureBookIds.add(newBook.getId());
					rootLayout.post(coverStoredTask());
					
					dao.close();

				} catch (IOException e) {
					System.out.println("IOException");
				}
			}
		}
		System.out.println("end downloadPictures");
		// The rebuild is requested even when nothing was downloaded, and it also dismisses
		// loadingProgress.
		reloadLibraryContent();
	}

	
	
	// ====================================================================================
	// Methods to load books and run the corresponding webservice
	// ====================================================================================

	public void orderBooks () {
		// Shows loadingProgress before checking the network. Offline, it dismisses the dialog and
		// shows the connection dialog; otherwise the dialog stays up while LibraryLoadTask runs
		// the order request on its own thread.
		System.out.println("performOrderBooksWebService");
		loadingProgress.show();
		if (!((iKitabApp) getApplication()).isNetworkAvailable()) {
			loadingProgress.dismiss();
			// Dialog 1 holds the localized text and dialog 19 the English one; both report a
			// failed connection for syncing.
			int dialog = ((iKitabApp) getApplication()).isArabic() ? 1 : 19;
			showDialog(dialog);
		} else {
			OrderBooksRequest orderBooksRequest = new OrderBooksRequest(userId);
			Thread tIdentity = new Thread(new LibraryLoadTask(this, orderBooksRequest));
			tIdentity.start();
		}
	}
	
	// ====================================================================================

	public void loadBooksFromWebService() {
		// Same gate as orderBooks, but the thread runs LibrarySyncTask with a
		// ChangePasswordRequest2 built from userId and the last book id kept by the application.
		// The progress dialog stays up until something dismisses it, for example
		// reloadLibraryContent.
		loadingProgress.show();
		if (!((iKitabApp) getApplication()).isNetworkAvailable()) {
			loadingProgress.dismiss();
			int dialog = ((iKitabApp) getApplication()).isArabic() ? 1 : 19;
			showDialog(dialog);
		} else {
			String lastBookId = ((iKitabApp) getApplication()).getLastBookId();
			ChangePasswordRequest2 passwordRequest = new ChangePasswordRequest2(
					userId, lastBookId);
			Thread tIdentity = new Thread(new LibrarySyncTask( this, passwordRequest));
			tIdentity.start();
		}
	}

	// ====================================================================================
	// Methods to adjust the library table
	// ====================================================================================

	public void reloadLibraryContent() {
		// The table rebuild is only queued on the UI thread. loadingProgress is dismissed at once,
		// so the dialog can disappear before the rebuild has run.
		System.out.println("reloadLibraryContent bookArray.size(): "
				+ bookList.size());
		rootLayout.post(new LibraryTableLayoutRunnable(this));
		loadingProgress.dismiss();
		System.out.println("end filling Library");
	}
	
	
	// ====================================================================================

	public void removeAllBooks() {
		System.out.println("removeAllBooks");
		// Removal is queued on the UI thread, like the rebuild.
		rootLayout.post(new RemoveBooksRunnable(this));
	}

	// ====================================================================================
	// Opens the book returned by the finished activity
	// ====================================================================================

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// requestCode is not checked, so any result with RESULT_OK is treated as a request to open
		// a book, and data must then be non-null. A missing extra gives id 0.
		System.out.println("onActivityResult called with resultCode: "
				+ resultCode);
		if (resultCode != Activity.RESULT_OK) {

		} else {
			int bookId = data.getIntExtra("bookid", 0);
			System.out.println("bookid: " + bookId);
			BookItem bookToOpen = new BookItem();
			// If no id matches, the loop leaves bookToOpen at the last shelf book; the new empty
			// BookItem remains only when the shelf is empty.
			for (int i = 0; i < bookList.size(); i++) {
				bookToOpen = bookList.get(i);
				int currId = bookToOpen.getId();
				if (bookId == currId) {
					break;
				}
			}
			selectedBook = bookToOpen;

			String directory = filesDirPath + "/" + userId;
			String dirName = bookToOpen.getFileName().substring(0,
					bookToOpen.getFileName().lastIndexOf("."));
			String fullPath = directory + "/" + dirName + "/"
					+ bookToOpen.getFileName();

			File oldFolder = new File(fullPath);
			// A missing file starts the download request. An existing one is unzipped on a
			// separate thread while the non-cancelable openProgress covers the screen.
			if (!oldFolder.exists()) {
				String downloadUrlStr = bookToOpen.getDownloadUrl();
				downloadBookFile(downloadUrlStr, fullPath);

			} else {
				openProgress.show();
				new Thread(new UnzipBookRunnable2(this, fullPath, bookToOpen,
						directory, dirName)).start();
			}
		}
	}

	// ====================================================================================
	// Method to handle the back button's behavior in the UI
	// ====================================================================================

	@Override
	public void onBackPressed() {
		// Back never closes this activity. Open dialogs are dismissed and the home screen is
		// started instead, and the default back handling is not called, so the library stays in
		// its task with its state.
		System.out.println("onBackPressed");
		if (deleteDialog.isShowing()) {
			System.out.println("deleteDialog is showing");
			deleteDialog.dismiss();
		}
		if (settingsDialog.isShowing()) {
			System.out.println("settingsDialog is showing");
			settingsDialog.dismiss();
		}
		if (reloadProgress.isShowing()) {
			reloadProgress.dismiss();
		}

		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	// ====================================================================================
	// Methods to handle different Library UI components
	// ====================================================================================

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView; Android throws otherwise.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Get whether it's large device or normal device.
		Configuration config = getResources().getConfiguration();
		// Small is the fallback if reading the field fails. The size bits are masked out of
		// screenLayout, so a value that has the large size and other flags set still compares
		// equal to SCREENLAYOUT_SIZE_LARGE.
		screenLayoutSize = Configuration.SCREENLAYOUT_SIZE_SMALL;
		try {
			Class<?> c = config.getClass();
			Field f = c.getDeclaredField("screenLayout");
			int t = f.getInt(config);
			screenLayoutSize = t
					& Configuration.SCREENLAYOUT_SIZE_MASK;
		} catch (Exception e) {
			System.out.println("error screenLayout");
		}

		// Use properly layout based on the layout type.
		int layoutId = (screenLayoutSize == Configuration.SCREENLAYOUT_SIZE_LARGE ||
				screenLayoutSize == Configuration.SCREENLAYOUT_SIZE_XLARGE)? 
						R.layout.main : R.layout.main_normal;
		setContentView(layoutId);

		isDisplayReady = true;
		isPaused = false;
		hasExtraRows = false;
		NameValuePair myAccount = ((iKitabApp) getApplication()).getCurrentUser();

		// If reading the current user fails, the exception is swallowed and userId stays null; the
		// database queries and paths below then run with null.
		try {
			userId = myAccount.getValue();
		} catch (Exception e) {
			System.out.println("############%%%%%%%%%%%%%%%%%%%%%%%%%%%%");
		}
		System.out.println("############ in ikitab library %%%%%%%%%%%%%%%%%%%%%%%%%%%%");

		// The display width picks the cover sizes in the table builders: widths under 1000 pixels
		// get small fixed cells, and wider screens get larger covers.
		Display display = getWindowManager().getDefaultDisplay(); 
		Point size = new Point();
		display.getSize(size);
		int width = size.x;
		int height = size.y;
		System.out.println("width " + width);
		System.out.println("height " + height);
		
		// Instantiating dialogs.
		context = this;
		activity = this;
		isResumed = false;
		rootLayout = findViewById(R.id.lib_lin);

		// Each progress dialog is non-cancelable and first gets the localized message. When the
		// app is not in Arabic, the English strings replace those messages below.
		openProgress = new ProgressDialog(context);
		openProgress.setCancelable(false);
		openProgress.setMessage(LocalizedStrings.localize( 
				getString(R.string.open_in_progress)));

		signOutProgress = new ProgressDialog(context);
		signOutProgress.setCancelable(false);
		signOutProgress.setMessage(LocalizedStrings.localize(
				getString(R.string.signout_in_progress)));

		loadingProgress = new ProgressDialog(context);
		loadingProgress.setCancelable(false);
		loadingProgress.setMessage(LocalizedStrings.localize(
				getString(R.string.loading_in_progress)));

		reloadProgress = new ProgressDialog(context);
		reloadProgress.setCancelable(false);
		reloadProgress.setMessage(LocalizedStrings.localize(
				getString(R.string.loading_in_progress)));

		if (!((iKitabApp) getApplication()).isArabic()) {
			openProgress.setMessage(getString(R.string.open_in_progress_eng));
			signOutProgress.setMessage(getString(R.string.signout_in_progress_eng));
			loadingProgress.setMessage(getString( R.string.loading_in_progress_eng));
			reloadProgress.setMessage(getString( R.string.loading_in_progress_eng));
		}

		// The dialog's content view must be set before populateSettingsListView, which looks up
		// the list inside it; the delete dialog below follows the same order.
		settingsDialog = new Dialog(context);
		settingsDialog.setCancelable(false);
		settingsDialog.setContentView(R.layout.library_settings);
		populateSettingsListView();

		deleteDialog = new Dialog(context);
		deleteDialog.setCancelable(false);
		deleteDialog.setContentView(R.layout.library_settings);
		populateDeleteListView();

		progressBar = (ProgressBar) findViewById(R.id.progressBar1);

		token = ((iKitabApp) getApplication()).getSelectedBook();
		filesDirPath = this.getFilesDir().getAbsolutePath();
		// Extracted books left from an earlier session are removed at start; onResume does the
		// same on every return.
		String decompressedBookDirString = filesDirPath + "/BookUnZipDir";
		File decompressedBookDir = new File(decompressedBookDirString); // BookUnZipDir
		if (decompressedBookDir.exists()) {
			deleteRecursively(decompressedBookDir);
		}

		viewToggleButton = new Button (context);
		viewToggleButton = (Button) findViewById(R.id.button5);
		// On normal screens the toolbar buttons are forced to 20 by 20 pixels.
		if (screenLayoutSize != Configuration.SCREENLAYOUT_SIZE_LARGE &&
				screenLayoutSize != Configuration.SCREENLAYOUT_SIZE_XLARGE) {
			viewToggleButton.setHeight(20);
			viewToggleButton.setWidth(20);
		}

		viewToggleButton.setOnClickListener(new LibraryFilterClickListener (this));

		languageButton = new Button(context);
		languageButton = (Button) findViewById(R.id.lang_button);
		languageButton.setBackgroundResource(((iKitabApp) getApplication()).isArabic()? R.drawable.english_icon
								: R.drawable.arabic_icon);

		if (screenLayoutSize != Configuration.SCREENLAYOUT_SIZE_LARGE &&
				screenLayoutSize != Configuration.SCREENLAYOUT_SIZE_XLARGE) {
			languageButton.setHeight(20);
			languageButton.setWidth(20);
		}

		languageButton.setOnClickListener(new LanguageToggleListener(this));

		helpButton = new Button(context);
		helpButton = (Button) findViewById(R.id.button10);
		if (screenLayoutSize != Configuration.SCREENLAYOUT_SIZE_LARGE && 
				screenLayoutSize != Configuration.SCREENLAYOUT_SIZE_XLARGE) {
			helpButton.setHeight(20);
			helpButton.setWidth(20);
		}
		helpButton.setOnClickListener(new LibraryRefreshClickListener (this));

		menuButton = new Button(context);

		menuButton = (Button) findViewById(R.id.button11);
		if (screenLayoutSize != Configuration.SCREENLAYOUT_SIZE_LARGE && 
				screenLayoutSize != Configuration.SCREENLAYOUT_SIZE_XLARGE) {
			menuButton.setHeight(20);
			menuButton.setWidth(20);
		}
		menuButton.setOnClickListener(new HelpClickListener (this));

		searchButton = new Button(context);

		searchButton = (Button) findViewById(R.id.search);
		searchButton.setOnClickListener(new LibrarySearchClickListener (this));

		// The three loaders must run before the adapters and the table are built, because the
		// table reads bookList, searchResults and both picture lists. Each loader fills its own
		// lists, so their order among themselves does not matter.
		loadBooksFromLibrary();
		loadBooksFromDatabase();
		loadPicturesFromDatabase();

		System.out.println("bookArray.size() " + bookList.size());
		System.out.println("picArray.size() " + pictureList.size());

		// An empty shelf starts a sync in the background. The table below is then built from the
		// empty list and is rebuilt later if the merge path reaches reloadLibraryContent.
		if (bookList.size() == 0) {
			System.out.println("load books first time");
			loadBooksFromWebService();
		} 

		// The adapters hold the same list objects that the loaders and the sync fill, so later
		// adds and clears reach them when they are notified.
		bookAdapter = new BookAdapter (this, R.layout.main,
				bookList);
		searchAdapter = new ArchiveBookAdapter (
						this, R.layout.main, searchResults);
		pictureAdapter = new BookListAdapter2 (this, R.layout.main,
				pictureList);
		System.out.println("bookArray count: " + bookList.size());
		bookTable = (TableLayout) findViewById(R.id.table);

		// Three columns on large and extra-large screens, two otherwise.
		if (screenLayoutSize == Configuration.SCREENLAYOUT_SIZE_LARGE || 
				screenLayoutSize == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
			createNewLibraryRows4(width, height);

		} else {
			createNewLibraryRows3(width, height);
		}

		bookTable.setStretchAllColumns(true);
		bookTable.setShrinkAllColumns(true);

		int dividingIndex = bookList.size() / 2;
		scrollPosition = 0;
		// Each row a builder adds is followed by a separator row, so more than ten children means
		// more than five rows. Only then is the cover loader queued.
		if (bookTable.getChildCount() > 10) {
			rootLayout.post(coversTask());
		}
		// The scroll view's touch handler gets both the view and the cover scroll listener.
		final CoverScrollListener scroller = new CoverScrollListener(this);
		final ScrollView scrollView = (ScrollView) findViewById(R.id.scrollView1);
		scrollView.setOnTouchListener(new ScrollTouchListener(this, scrollView, scroller));
		progressBar.setVisibility(View.GONE);

		System.out.println("end of create array of books " + bookList.size());

	}			

	@Override
	protected Dialog onCreateDialog(int id) {
		// The managed-dialog mechanism calls this once per id; the returned dialog is cached and
		// reused by later showDialog calls, and onPrepareDialog runs before each showing. Ids 1 to
		// 18 hold the localized texts and ids 19 to 35 their English counterparts in the same
		// order, 1 pairing with 19 and 18 with 35. Separate ids let both language versions be
		// cached side by side.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		switch (id) {
		case 1: {
			System.out.println("DIALOG_CONNECTION_FAILED_SYNC");
			TextView showStr = new TextView(this);
			showStr.setText( LocalizedStrings.localize(
					getString(R.string.conn_sync_fail)));
			// Localized messages are right-aligned; the English versions further down align left.
			showStr.setGravity(Gravity.RIGHT);
			builder.setTitle(LocalizedStrings.localize( 
					getString(R.string.conn_fail)));
			builder.setView(showStr);
			builder.setNegativeButton(
					LocalizedStrings.localize(
					getString(R.string.OK_string)),
					new EmptyDialogClickListener2(this)
			);
			return builder.create();
		}
		case 2: {
			System.out.println("DIALOG_SYNC_WS_ERROR");
			TextView showStr = new TextView(this);
			showStr.setText(LocalizedStrings.localize(
					getString(R.string.sync_error_trylater)));
			showStr.setGravity(Gravity.RIGHT);
			builder.setTitle(LocalizedStrings.localize(
					getString(R.string.sync_error)));
			builder.setView(showStr);
			builder.setNegativeButton(LocalizedStrings.localize(
					getString(R.string.OK_string)),
					new LibraryEmptyClickListener(this)
			);
			return builder.create();
		}

		case 4: {
			TextView showStr = new TextView(this);
			// The sign-out confirmation shows the current account's name under the label;
			// getCurrentUser must return a user here.
			String email = ((iKitabApp) getApplication()).getCurrentUser().getName();
			showStr.setText( LocalizedStrings.localize(
					getString(R.string.signed_in_as)) + "\n" + email);
			showStr.setGravity(Gravity.RIGHT);

			builder.setTitle( LocalizedStrings.localize(
					getString(R.string.signout)));
			builder.setView(showStr);
			builder.setNegativeButton(LocalizedStrings.localize(
					getString(R.string.Cancel_string)),
					new LibraryDismissListener3(this)
			);
			builder.setPositiveButton(LocalizedStrings.localize(
					getString(R.string.signout)),
					new SignOutClickListener(this)
			);
			return builder.create();
		}

		// The three password fields come from a fresh inflation, and the submit listener keeps
		// references to them. Because the dialog is cached, onPrepareDialog empties them before
		// each later showing.
		case 5: {
			View view = activity.getLayoutInflater().inflate(
					R.layout.change_password, null);
			EditText oldPw = (EditText) view.findViewById(R.id.oldpw_ET);
			oldPw.setHint(
					LocalizedStrings.localize(
					getString(R.string.old_pw)));

			EditText newPw = (EditText) view.findViewById(R.id.newpw_ET);
			newPw.setHint(
					LocalizedStrings.localize(
					getString(R.string.new_pw)));

			EditText newPw2 = (EditText) view.findViewById(R.id.newpw_ET2);
			newPw2.setHint(
					LocalizedStrings.localize(
					getString(R.string.new_pw2)));
			builder.setTitle(
					LocalizedStrings.localize(
					getString(R.string.change_pw)));
			builder.setView(view);
			builder.setNegativeButton(
					LocalizedStrings.localize(
					getString(R.string.Cancel_string)),
					new LibraryCancelListener2(this)
			);
			builder.setNeutralButton(
					LocalizedStrings.localize(
					getString(R.string.submit)),
					new LibraryRegisterClickListener(this, oldPw, newPw, newPw2)
			);
			return builder.create();
		}

		case 6:
			// handled after the switch (sign out failed)
			break;

		case 7: {
			// The dialog is stored in downloadProgress so that DownloadBookTask can drive its bar.
			// The horizontal style's default range of 0 to 100 matches the percentages the task
			// publishes.
			downloadProgress = new ProgressDialog(this);
			downloadProgress.setMessage(
					LocalizedStrings.localize(
					getString(R.string.download_in_progress)));
			downloadProgress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			downloadProgress.setCancelable(false);
			return downloadProgress;
		}

		case 8: {
			System.out.println("DIALOG_CONNECTION_FAILED_SIGNOUT");
			TextView showStr = new TextView(this);
			showStr.setText(LocalizedStrings.localize(
					getString(R.string.check_conn)));
			showStr.setGravity(Gravity.RIGHT);
			builder.setTitle(LocalizedStrings.localize(
					getString(R.string.conn_fail)));
			builder.setView(showStr);
			builder.setNegativeButton(LocalizedStrings.localize(
					getString(R.string.OK_string)),
					new EmptyLibraryDialogListenerTwo(this));
			return builder.create();
		}

		case 9: {
			System.out.println("DIALOG_CONNECTION_FAILED_PASSWORD");
			TextView showStr = new TextView(this);
			showStr.setText(LocalizedStrings.localize(
					getString(R.string.check_conn)));
			showStr.setGravity(Gravity.RIGHT);
			builder.setTitle(LocalizedStrings.localize(
					getString(R.string.conn_fail)));
			builder.setView(showStr);
			builder.setNegativeButton(LocalizedStrings.localize(
					getString(R.string.OK_string)),
					new LibraryDialogNoopListener(this)
			);
			return builder.create();
		}

		case 10: {
			System.out.println("DIALOG_SYNC_WS_ERROR");
			TextView showStr = new TextView(this);
			showStr.setText(LocalizedStrings.localize(
					getString(R.string.passwor_change_trylater)));
			showStr.setGravity(Gravity.RIGHT);
			builder.setTitle(LocalizedStrings.localize(
					getString(R.string.password_change_fail)));
			builder.setView(showStr);
			builder.setNegativeButton(LocalizedStrings.localize(
					getString(R.string.OK_string)),
					new LibraryDialogDismissListener(this)
			);
			return builder.create();
		}

		case 11: {
			System.out.println("DIALOG_MISSING_FIELDS");
			TextView showStr = new TextView(this);
			showStr.setText(LocalizedStrings.localize(
					getString(R.string.enter_all_fields)));
			showStr.setGravity(Gravity.RIGHT);
			builder.setTitle(LocalizedStrings.localize(
					getString(R.string.missing_fields)));
			builder.setView(showStr);
			builder.setNegativeButton(LocalizedStrings.localize(
					getString(R.string.OK_string)),
					new LibraryShowDialogListener(this)
			);
			return builder.create();
		}

		case 12: {
			System.out.println("DIALOG_PW_MISMATCH");
			builder.setTitle(LocalizedStrings.localize(
					getString(R.string.password_mismatch)));
			builder.setNegativeButton(LocalizedStrings.localize(
					getString(R.string.OK_string)),
					new LibraryDialogClickListener(this)
			);
			return builder.create();
		}

		case 13: {
			System.out.println("DIALOG_PW_TOO_SHORT");
			builder.setTitle(LocalizedStrings.localize( 
					getString(R.string.password_too_short)));
			builder.setNegativeButton(LocalizedStrings.localize(
					getString(R.string.OK_string)),
					new LibraryDialogClickListener2(this)
			);
			return builder.create();
		}

		case 14: {
			System.out.println("DIALOG_PW_SAME");
			builder.setTitle(LocalizedStrings.localize(
					getString(R.string.password_choose_new)));
			builder.setNegativeButton(LocalizedStrings.localize(
					getString(R.string.OK_string)),
					new LibraryDialogListener(this)
			);
			return builder.create();
		}

		case 15: {
			System.out.println("DIALOG_PW_SAME");
			builder.setTitle(LocalizedStrings.localize(
					getString(R.string.password_change_success)));
			builder.setNegativeButton(LocalizedStrings.localize(
					getString(R.string.OK_string)),
					new LibraryDismissListener2(this)
			);
			return builder.create();
		}

		case 16: {
			System.out.println("DIALOG_PW_SAME");
			TextView showStr = new TextView(this);
			showStr.setText(LocalizedStrings.localize(
					getString(R.string.passwor_change_trylater)));
			showStr.setGravity(Gravity.RIGHT);
			builder.setTitle(LocalizedStrings.localize(
					getString(R.string.password_change_fail)));
			builder.setView(showStr);
			// Same text as dialog 10, but with a different button listener.
			builder.setNegativeButton(LocalizedStrings.localize(
					getString(R.string.OK_string)),
					new LibraryRetryListener(this)
			);
			return builder.create();
		}

		case 17: {
			System.out.println("DIALOG_PW_SAME");
			TextView showStr = new TextView(this);
			showStr.setText(LocalizedStrings.localize(
					getString(R.string.verify_old_pw)));
			showStr.setGravity(Gravity.RIGHT);
			builder.setTitle(LocalizedStrings.localize(
					getString(R.string.password_change_fail)));
			builder.setView(showStr);
			builder.setNegativeButton(LocalizedStrings.localize(
					getString(R.string.OK_string)),
					new LibraryRetryDialogListener(this)
			);
			return builder.create();
		}

		case 18: {
			System.out.println("DIALOG_SYNC_WS_EXPIRED");
			TextView showStr = new TextView(this);
			showStr.setText(LocalizedStrings.localize(
					getString(R.string.sync_error_expired)));
			showStr.setGravity(Gravity.RIGHT);
			builder.setTitle(LocalizedStrings.localize(
					getString(R.string.sync_error)));
			builder.setView(showStr);
			builder.setNegativeButton(LocalizedStrings.localize(
					getString(R.string.OK_string)),
					new LibraryNoOpListener(this)
			);
			return builder.create();
		}

		case 19: {
			System.out.println("DIALOG_CONNECTION_FAILED_SYNC");
			TextView showStr = new TextView(this);
			showStr.setText(getString(R.string.conn_sync_fail_eng));
			showStr.setGravity(Gravity.LEFT); 
			builder.setTitle(getString(R.string.conn_fail_eng));
			builder.setView(showStr);
			builder.setNegativeButton(getString(R.string.OK_string_eng),
					new EmptyLibraryDialogListenerOne(this)
			);
			return builder.create();
		}

		case 20: {
			System.out.println("DIALOG_SYNC_WS_ERROR");
			TextView showStr = new TextView(this);
			showStr.setText(getString(R.string.sync_error_trylater_eng));
			showStr.setGravity(Gravity.LEFT);
			builder.setTitle(getString(R.string.sync_error_eng));
			builder.setView(showStr);
			builder.setNegativeButton(getString(R.string.OK_string_eng),
					new LibraryCancelClickListener(this)
			);
			return builder.create();
		}

		case 21: {
			TextView showStr = new TextView(this);
			String email = ((iKitabApp) getApplication()).getCurrentUser().getName();
			showStr.setText(getString(R.string.signed_in_as_eng) + "\n"
					+ email);
			// Unlike the other English dialogs, this text is right-aligned.
			showStr.setGravity(Gravity.RIGHT);

			builder.setTitle(getString(R.string.signout_eng));
			builder.setView(showStr);
			builder.setNegativeButton(getString(R.string.Cancel_string_eng),
					new LibraryDialogListener3(this)
			);
			builder.setPositiveButton(getString(R.string.signout_eng),
					new LibraryRetryClickListener(this)
			);
			return builder.create();
		}

		case 22: {
			View view = activity.getLayoutInflater().inflate(
					R.layout.change_password, null);
			EditText oldPw = (EditText) view.findViewById(R.id.oldpw_ET);
			EditText newPw = (EditText) view.findViewById(R.id.newpw_ET);
			EditText newPw2 = (EditText) view.findViewById(R.id.newpw_ET2);

			oldPw.setHint(getString(R.string.old_pw_eng));
			newPw.setHint(getString(R.string.new_pw_eng));
			newPw2.setHint(getString(R.string.new_pw2_eng));

			builder.setTitle(getString(R.string.change_pw_eng));
			oldPw.setGravity(Gravity.LEFT);
			newPw.setGravity(Gravity.LEFT); 
			newPw2.setGravity(Gravity.LEFT);
			builder.setView(view);

			System.out.println(" language is "
					+ ((iKitabApp) getApplication()).isArabic());
			if (!((iKitabApp) getApplication()).isArabic()) {
				oldPw.setHint(getString(R.string.old_pw_eng));
				newPw.setHint(getString(R.string.new_pw_eng));
				newPw2.setHint(getString(R.string.new_pw2_eng));

				builder.setTitle(getString(R.string.change_pw_eng));
				builder.setView(view);
				builder.setNegativeButton(
						getString(R.string.Cancel_string_eng),
						new LibraryDismissClickListener(this)
				);
				builder.setNeutralButton(
						getString(R.string.submit_eng),
						new LibraryChangePasswordClickListener(
								this, oldPw, newPw, newPw2)
				);
				return builder.create();
			}
			break;
		}

		case 23: {
			System.out.println("DIALOG_SIGNOUT_FAILED");
			TextView showStr = new TextView(this);
			showStr.setText(getString(R.string.try_later_eng));
			showStr.setGravity(Gravity.LEFT);
			builder.setTitle(getString(R.string.singout_fail_eng));
			builder.setView(showStr);
			builder.setNegativeButton(getString(R.string.OK_string_eng),
					new LibraryDismissClickListener2(this)
			);
			return builder.create();
		}

		case 24: {
			// English twin of dialog 7; it replaces the same downloadProgress field.
			downloadProgress = new ProgressDialog(this);
			downloadProgress.setMessage(
					getString(R.string.download_in_progress_eng));
			downloadProgress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			downloadProgress.setCancelable(false);
			return downloadProgress;
		}

		case 25: {
			System.out.println("DIALOG_CONNECTION_FAILED_SIGNOUT");
			TextView showStr = new TextView(this);
			showStr.setText(getString(R.string.check_conn_eng));
			showStr.setGravity(Gravity.LEFT);
			builder.setTitle(getString(R.string.conn_fail_eng));
			builder.setView(showStr);
			builder.setNegativeButton(getString(R.string.OK_string_eng),
					new EmptyLibraryDialogListenerThree(this)
			);
			return builder.create();
		}

		case 26: {
			System.out.println("DIALOG_CONNECTION_FAILED_PASSWORD");
			TextView showStr = new TextView(this);
			showStr.setText(getString(R.string.check_conn_eng));
			showStr.setGravity(Gravity.LEFT);
			builder.setTitle(getString(R.string.conn_fail_eng));
			builder.setView(showStr);
			builder.setNegativeButton(getString(R.string.OK_string_eng),
					new LibraryDialogIgnoreListener(this)
			);
			return builder.create();
		}

		case 27: {
			System.out.println("DIALOG_SYNC_WS_ERROR");
			TextView showStr = new TextView(this);
			showStr.setText(getString(R.string.passwor_change_trylater_eng));
			showStr.setGravity(Gravity.LEFT);
			builder.setTitle(getString(R.string.password_change_fail_eng));
			builder.setView(showStr);
			builder.setNegativeButton(getString(R.string.OK_string_eng),
					new LibraryOkListener(this)
			);
			return builder.create();
		}

		case 28: {
			System.out.println("DIALOG_MISSING_FIELDS");
			TextView showStr = new TextView(this);
			showStr.setText(getString(R.string.enter_all_fields_eng));
			showStr.setGravity(Gravity.LEFT); 
			builder.setTitle(getString(R.string.missing_fields_eng));
			builder.setView(showStr);
			builder.setNegativeButton(getString(R.string.OK_string_eng),
					new LibraryShowConditionalDialogListener(this)
			);
			return builder.create();
		}

		case 29: {
			System.out.println("DIALOG_PW_MISMATCH");
			builder.setTitle(getString(R.string.password_mismatch_eng));
			builder.setNegativeButton(getString(R.string.OK_string_eng),
					new LibraryRetryDialogClickListener(this)
			);
			return builder.create();
		}

		case 30: {
			System.out.println("DIALOG_PW_TOO_SHORT");
			builder.setTitle(getString(R.string.password_too_short_eng));
			builder.setNegativeButton(getString(R.string.OK_string_eng),
					new LibraryRetryDialogClickListener2(this)
			);
			return builder.create();
		}

		case 31: {
			System.out.println("DIALOG_PW_SAME");
			builder.setTitle(getString(R.string.password_choose_new_eng));
			builder.setNegativeButton(getString(R.string.OK_string_eng),
					new LibraryDialogListener2(this)
			);
			return builder.create();
		}

		case 32: {
			System.out.println("DIALOG_PW_SAME");
			builder.setTitle(getString(R.string.password_change_success_eng));
			builder.setNegativeButton(getString(R.string.OK_string_eng),
					new LibraryCancelListener(this)
			);
			return builder.create();
		}

		case 33: {
			System.out.println("DIALOG_PW_SAME");
			TextView showStr = new TextView(this);
			showStr.setText(getString(R.string.passwor_change_trylater_eng));
			showStr.setGravity(Gravity.LEFT);
			builder.setTitle(getString(R.string.password_change_fail_eng));
			builder.setView(showStr);
			builder.setNegativeButton(getString(R.string.OK_string_eng),
					new LibraryCloseListener(this)
			);
			return builder.create();
		}

		case 34: {
			System.out.println("DIALOG_PW_SAME");
			TextView showStr = new TextView(this);
			showStr.setText(getString(R.string.verify_old_pw_eng));
			showStr.setGravity(Gravity.LEFT);
			builder.setTitle(getString(R.string.password_change_fail_eng));
			builder.setView(showStr);
			builder.setNegativeButton(getString(R.string.OK_string_eng),
					new LibraryDialogClickListener3(this)
			);
			return builder.create();
		}

		case 35: {
			System.out.println("DIALOG_SYNC_WS_EXPIRED");
			TextView showStr = new TextView(this);
			showStr.setText( LocalizedStrings.localize(
					getString(R.string.sync_error_expired_eng)));
			showStr.setGravity(Gravity.LEFT);
			builder.setTitle(LocalizedStrings.localize( 
					getString(R.string.sync_error_eng)));
			builder.setView(showStr);
			builder.setNegativeButton(LocalizedStrings.localize(
					getString(R.string.OK_string_eng)),
					new LibraryDialogNoOpListener(this)
			);
			return builder.create();
		}

		default: {
			// Unknown ids get an empty alert dialog rather than null.
			return builder.create();
		}
		}

		// Sign out failed
		System.out.println("DIALOG_SIGNOUT_FAILED");
		// Reached when a case breaks instead of returning. The sign-out failure text is chosen
		// here from the current language, not from the id.
		TextView showStr = new TextView(this);
		if (((iKitabApp) getApplication()).isArabic()) {
			showStr.setText(LocalizedStrings.localize(
					getString(R.string.try_later)));
			showStr.setGravity(Gravity.RIGHT);
			builder.setTitle(LocalizedStrings.localize(
					getString(R.string.singout_fail)));
			builder.setView(showStr);
			builder.setNegativeButton(LocalizedStrings.localize(
					getString(R.string.OK_string)),
					new LibraryRetryDismissListener(this)
			);
			return builder.create();
		} else {
			showStr.setText(getString(R.string.try_later_eng));
			showStr.setGravity(Gravity.LEFT);
			builder.setTitle(getString(R.string.singout_fail_eng));
			builder.setView(showStr);
			builder.setNegativeButton(getString(R.string.OK_string_eng),
					new LibraryDismissListener(this)
			);
			return builder.create();
		}
	}

	// ===========================
	// Method to create an options menu for the Library UI
	// ===========================

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item id 1 opens the account dialog and id 2 the password dialog in
		// onOptionsItemSelected; the language decides only the titles.
		boolean val = super.onCreateOptionsMenu(menu);
		if (!((iKitabApp) getApplication()).isArabic()) {
			menu.add(0, 1, 0, getString(R.string.account_eng));
			menu.add(0, 2, 1, getString(R.string.change_pw_eng));

		} else {
			menu.add(0, 1, 0, LocalizedStrings.localize(
					getString(R.string.account)));
			menu.add(0, 2, 1, LocalizedStrings.localize(
					getString(R.string.change_pw)));

		}
		return val;
	}

	@Override
	protected void onDestroy() {
		// The progress dialogs are dismissed so that none stays attached to the destroyed window.
		super.onDestroy();
		dismissPopup();
		hideAllDialogs();
		openProgress.dismiss();
		signOutProgress.dismiss();
		loadingProgress.dismiss();
		reloadProgress.dismiss();
		System.out.println("onDestroy");
	}

	// ===================================
	// Method to define the Library's options menu selection behavior
	// ===================================

	@Override
	public boolean onOptionsItemSelected(MenuItem object) {
		// Each item opens the dialog id for the current language: account is 4 or 21, and password
		// is 5 or 22. The default handler's result is returned in every case.
		switch (object.getItemId()) {
		case 1: {
			showDialog(((iKitabApp) getApplication()).isArabic() ? 4 : 21);
			return super.onOptionsItemSelected(object);
		}
		case 2: {
			showDialog(((iKitabApp) getApplication()).isArabic() ? 5 : 22);
			return super.onOptionsItemSelected(object);
		}
		}
		return super.onOptionsItemSelected(object);
	}

	@Override
	protected void onPause() {

		System.out.println("onResume executed");
		System.out.println("onPause");
		super.onPause();
		hideAllDialogs();
		// hide, unlike dismiss, keeps openProgress so that it can be shown again after the pause.
		openProgress.hide();
		System.out.println("onPause executed ");
		System.out.println("onPause");
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		// Only the localized change-password dialog 5 has its fields emptied before each showing.
		switch (id) {
		case 5: {
			EditText oldPw = (EditText) dialog.findViewById(R.id.oldpw_ET);
			oldPw.setText("");

			EditText newPw = (EditText) dialog.findViewById(R.id.newpw_ET);
			newPw.setText("");

			EditText newPw2 = (EditText) dialog.findViewById(R.id.newpw_ET2);
			newPw2.setText("");
		}
		}

	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// The saved bundle reference is dropped once the framework has restored state.
		savedState = null;

	}

	@Override
	protected void onResume() {
		System.out.println("onResume");

		// After the superclass call, the application's pending-jump and search flags are cleared
		// each time the library comes back to the front.
		super.onResume();

		((iKitabApp) getApplication()).setTocJumpPending(false);
		((iKitabApp) getApplication()).setSearchActive(false);
		((iKitabApp) getApplication()).setBookmarkJumpPending(false);

		// Clean up before we move forward
		String decompressedBookDirString = filesDirPath + "/BookUnZipDir";
		File decompressedBookDir = new File(decompressedBookDirString);
		if (decompressedBookDir.exists()) {
			deleteRecursively(decompressedBookDir);
		}
		System.out.println("onResume executed");
		// On a return the shelf shows what the database now holds, e.g. a book restored meanwhile.
		if (isResumed) {
			// The picture lists are not cleared, so they keep their matching positions and the
			// covers already stored. The other lists are rebuilt from the databases in the same
			// order as in onCreate.
			bookList.clear();
			bookIds.clear();
			searchResults.clear();
			loadBooksFromLibrary();
			loadBooksFromDatabase();
			reloadLibraryContent();
		}
		isResumed = true;
		// A sync is started on every resume that has a network, including the first.
		if (((iKitabApp) getApplication()).isNetworkAvailable()) {
			loadingProgress.show();
			loadBooksFromWebService();
		}
	}

	// ====================================================================================
	// Methods to handle Library data
	// ====================================================================================

	private void loadBooksFromDatabase() {
		// Reads the archived books of userId into searchResults. In each row, language 1 means
		// Arabic, and the date column is parsed as day/month/year, with an unparsable value giving
		// a null expiration. The page, chapter and idautosub columns must hold integer text, or
		// Integer.parseInt throws NumberFormatException and loading stops.
		ArchiveBooksDao newDao = new ArchiveBooksDao(
				iKitabLibrary.this);
		newDao.open();
		Cursor cursor = newDao.queryByUserId(userId);
		// With an empty cursor, moveToFirst fails but the count is 0, so the loop body never reads
		// a row.
		cursor.moveToFirst();
		int bookCount = cursor.getCount();
		System.out.println("bookCount " + bookCount);
		for (int i = 0; i < bookCount; i++) {
			Integer id = cursor.getInt(cursor.getColumnIndex("id"));

			String title = cursor.getString(cursor
					.getColumnIndex("title"));
			String author = cursor.getString(cursor
					.getColumnIndex("author"));
			String password = cursor.getString(cursor
					.getColumnIndex("password"));
			String fileName = cursor.getString(cursor
					.getColumnIndex("file_name"));
			String imageUrl = cursor.getString(cursor
					.getColumnIndex("cover_image"));
			String expire = cursor.getString(cursor.getColumnIndex("date"));
			String downloadUrl = cursor.getString(cursor
					.getColumnIndex("url"));
			Integer value = cursor.getInt(cursor
					.getColumnIndex("language"));
			boolean isArabic = value == 1;
			String itemFormat = cursor.getString(cursor
					.getColumnIndex("item_format"));
			Date expirationDate = null;
			SimpleDateFormat parseFormat = new SimpleDateFormat("dd/MM/yyyy");
			try {
				expirationDate = parseFormat.parse(expire);
			} catch (ParseException e) {
				expirationDate = null;
			}
			String lastPageAccessedStr = cursor.getString(cursor
					.getColumnIndex("last_page_accessed"));
			int lastPageAccessed = Integer.parseInt(lastPageAccessedStr);

			String lastChapterAccessedStr = cursor.getString(cursor
					.getColumnIndex("last_chap_accessed"));
			int lastChapterAccessed = Integer.parseInt(lastChapterAccessedStr);

			String idAutoSub = cursor.getString(cursor
					.getColumnIndex("idautosub"));
			int iDAutosub = Integer.parseInt(idAutoSub);

			String expiry = cursor.getString(cursor.getColumnIndex("expiry"));

			String isResumeStr = cursor.getString(cursor
					.getColumnIndex("is_resume"));

			// Only the exact text "1" counts as set; null or any other value clears the flag.
			Boolean isResume = "1".equals(isResumeStr);
			String str = "$$$$$$$$$$$$$$$$$$$$$$$$$$$$ lastPageAccessed: "
					+ lastPageAccessed + " lastChapAccessed: "
					+ lastChapterAccessed + " isresume: " + isResume;

			BookItem newBook = new BookItem(id, title, author, password,
					imageUrl, expirationDate, isArabic, itemFormat,
					downloadUrl, userId, fileName, iDAutosub, expiry);
			newBook.setStatus(lastPageAccessed);
			newBook.setLastChapter(lastChapterAccessed);

			// The resume flag is set if it was stored as 1. It is also forced on whenever the
			// last page is not 1 and the last chapter is not 0.
			if (isResume) {
				newBook.markFlagged();
			} else {
				newBook.clearFlagged();
			}

			// With last page 12 and chapter 3, the book is flagged whatever was stored. Page 1
			// with chapter 3, or page 12 with chapter 0, keeps the stored flag.
			if ((lastPageAccessed != 1) && (lastChapterAccessed != 0)) {
				newBook.markFlagged();
			}
			searchResults.add(newBook);
			cursor.moveToNext();
		}
		cursor.close();
		newDao.close();
	}
	
	// ===========================

	private void loadBooksFromLibrary() {
		// Same row decoding as loadBooksFromDatabase, but it reads the shelf table of BookDatabase
		// and keeps the row count in the bookCount field.
		BookDatabase newDao = new BookDatabase(iKitabLibrary.this, "");
		newDao.open();
		Cursor cursor = newDao.queryBooksByUser(userId);
		cursor.moveToFirst();
		bookCount = cursor.getCount();
		System.out.println("bookCount " + bookCount);
		for (int i = 0; i < bookCount; i++) {
			Integer id = cursor.getInt(cursor.getColumnIndex("id"));

			String title = cursor.getString(cursor
					.getColumnIndex("title"));
			String author = cursor.getString(cursor
					.getColumnIndex("author"));
			String password = cursor.getString(cursor
					.getColumnIndex("password"));
			String fileName = cursor.getString(cursor
					.getColumnIndex("file_name"));
			String imageUrl = cursor.getString(cursor
					.getColumnIndex("cover_image"));
			String expire = cursor.getString(cursor.getColumnIndex("date"));
			String downloadUrl = cursor.getString(cursor
					.getColumnIndex("url"));
			Integer value = cursor.getInt(cursor
					.getColumnIndex("language"));
			boolean isArabic = value == 1;
			String itemFormat = cursor.getString(cursor
					.getColumnIndex("item_format"));
			Date expirationDate = null;
			SimpleDateFormat parseFormat = new SimpleDateFormat("dd/MM/yyyy");
			try {
				expirationDate = parseFormat.parse(expire);
			} catch (ParseException e) {
				expirationDate = null;
			}
			String lastPageAccessedStr = cursor.getString(cursor
					.getColumnIndex("last_page_accessed"));
			int lastPageAccessed = Integer.parseInt(lastPageAccessedStr);

			String lastChapterAccessedStr = cursor.getString(cursor
					.getColumnIndex("last_chap_accessed"));
			int lastChapterAccessed = Integer.parseInt(lastChapterAccessedStr);

			String idAutoSub = cursor.getString(cursor
					.getColumnIndex("idautosub"));
			int iDAutosub = Integer.parseInt(idAutoSub);

			String expiry = cursor.getString(cursor.getColumnIndex("expiry"));

			String isResumeStr = cursor.getString(cursor
					.getColumnIndex("is_resume"));

			Boolean isResume = "1".equals(isResumeStr);
			String str = "$$$$$$$$$$$$$$$$$$$$$$$$$$$$ lastPageAccessed: "
					+ lastPageAccessed + " lastChapAccessed: "
					+ lastChapterAccessed + " isresume: " + isResume;

			BookItem newBook = new BookItem(id, title, author, password,
					imageUrl, expirationDate, isArabic, itemFormat,
					downloadUrl, userId, fileName, iDAutosub, expiry);
			newBook.setStatus(lastPageAccessed);
			newBook.setLastChapter(lastChapterAccessed);

			if (isResume) {
				newBook.markFlagged();
			} else {
				newBook.clearFlagged();
			}

			if ((lastPageAccessed != 1) && (lastChapterAccessed != 0)) {
				newBook.markFlagged();
			}
			// bookList and bookIds are appended in the same step, which keeps them the same
			// length.
			bookList.add(newBook);
			bookIds.add(id);
			cursor.moveToNext();
		}
		cursor.close();
		newDao.close();
	}
	
	// ============================

	private void loadPicturesFromDatabase() {

		// Loads the stored covers of userId. Each row's id and image bytes go to pictureBookIds
		// and pictureList in the same iteration, which gives the two lists matching positions. As
		// a private method it is called only from onCreate, so covers stay in memory across
		// resumes.
		PicsDao newDao = new PicsDao(iKitabLibrary.this);

		newDao.open();

		Cursor cursor = newDao.queryByUserId (userId);
		cursor.moveToFirst();
		int bookCount = cursor.getCount();
		System.out.println("bookCount " + bookCount);

		for (int i = 0; i < bookCount; i++) {

			Integer bookID = cursor.getInt(cursor.getColumnIndex("id"));

			String user_id = cursor.getString(cursor
					.getColumnIndex("user_id"));
			byte[] pic = cursor.getBlob(cursor.getColumnIndex("pic"));
			BookCover bookCover = new BookCover(bookID, user_id, pic);
			pictureList.add(bookCover);
			pictureBookIds.add(bookID);
			cursor.moveToNext();

		}

		cursor.close();
		newDao.close();
	}

	// ====================================================================================
	// Methods for Table's rows creation and management
	// ====================================================================================

	// Two columns per row, used on normal screens
	private void createNewLibraryRows3(int width, int height) {

		// Up to 30 row numbers are used, and the placeholder block advances i itself, so fewer
		// passes may run. Each pass appends the book row and then a separator row, so the table
		// holds two children per row. Row ids are i plus 100.
		for (int i = 0; i < 30; i++) { // rows
			TableRow tableRow = new TableRow(this);
			tableRow.setId(i + 100);

			TableLayout.LayoutParams trLayoutParamsPrimary = new TableLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 2);
			Bitmap bmImg = null;

			for (int j = 0; j < 2; j++) { // columns
				int newTag = -1;
				System.out.println("array index " + (i * 2) + j);
				// Cell (i, j) shows book i*2+j, so row 3, column 1 is book 7. Indices past the end
				// of the list fall to the placeholder branch.
				if (bookList.size() > ((i * 2) + j)) {

					BookItem newBook = bookList
							.get((i * 2) + j);
					int current_id = newBook.getId();

					boolean isFound = false;
					for (int x = 0; x < pictureList.size(); x++) {
						BookCover newPicture = pictureList.get(x);
						int currId = newPicture.getId();
						if (currId == current_id) {
							isFound = true;

						}
					}
					boolean isInArchive = false;
					for (int k = 0; k < searchResults.size(); k++) {
						BookItem currBook = searchResults.get(k);

						int currId = currBook.getId();

						if (currId == current_id) {
							isInArchive = true;

						}
					}

					String imageURLString = newBook.getUrl();
					URL myFileUrl = null;
					try {
						myFileUrl = new URL(imageURLString);
					} catch (MalformedURLException scan) {
					}

					boolean networkAvailable = ((iKitabApp) getApplication()).isNetworkAvailable();
					// There are three outcomes. A book that is online, has no stored cover and is
					// not archived gets the nopic image, tagged with its id. A book that is not
					// archived and is either online with a cover or offline gets its stored cover
					// if the id is found. Archived books, and offline books without a cover, keep
					// newTag at -1 and add no cell, so that row is one image shorter.
					if (networkAvailable && !isFound && !isInArchive) { // no pic

						System.out.println("bmImg is no pic");

						bmImg = BitmapFactory.decodeResource(getResources(),
								R.drawable.nopic);
						newTag = newBook.getId();
					} else {
						if (!isInArchive
								&& ((networkAvailable && isFound) || !networkAvailable)) {
							int ind;
							// The position found in pictureBookIds is used as the position in
							// pictureList, which relies on the two lists being appended together.
							// When no id matches, ind ends at the list size and the bounds check
							// skips decoding.
							for (ind = 0; ind < pictureBookIds.size(); ind++) {

								int currId = pictureBookIds.get(ind);

								if (currId == newBook.getId()) {
									newTag = currId;
									break;
								}
							}
							if (ind != -1 && ind < pictureList.size()) {
								BookCover hint = pictureList.get(ind);
								byte[] b = hint.getBytes();
								ByteArrayInputStream imageStream = new ByteArrayInputStream(
										b);
								bmImg = BitmapFactory
										.decodeStream(imageStream);
							} else {

								System.out.print("picture not found");
							}
						}
					}

					if (newTag != -1) { // there is a pic

						final ImageView bookImage = new ImageView(this);
						// The tag is the book's index in bookList and the view id is the book id;
						// the lookup below reads the book back through the tag.
						bookImage.setTag((((i * 2) + j)));
						bookImage.setId(newTag);

						final ImageView overlay = new ImageView(this);

						overlay.setTag(3 * i + j);
						overlay.setId(newTag);
						// Narrow screens cap covers at 40 by 100 pixels; wider ones allow 200 by
						// 280 with a minimum of 195 by 270.
						if (width < 1000) {
							System.out.println("width < 1000");
							bookImage.setMaxWidth(40);
							bookImage.setMaxHeight(100);
						} else {
							System.out.println("width > 1000");
							bookImage.setMaxWidth(200);
							bookImage.setMaxHeight(280);
							bookImage.setMinimumHeight(270);
							bookImage.setMinimumWidth(195);

						}

						bookImage.setOnLongClickListener(new LibraryLongClickListener (this));
						bookImage.setOnClickListener(new BookClickListener2 (this));
						bookImage.setImageBitmap(bmImg);

						overlay.setBackgroundResource(R.drawable.newt);
						BookItem newBook2 = bookList.get(Integer.parseInt(bookImage
								.getTag().toString()));
						// When the build completes, selectedBook is the last book drawn.
						selectedBook = newBook2;

						String userFolderPathStr = filesDirPath + "/"
								+ userId;
						String userBookPathname = userFolderPathStr
								+ "/"
								+ newBook2.getFileName().substring(
										0,
										newBook2.getFileName().lastIndexOf(
												"."))
								+ "/" + newBook2.getFileName();

						File checkFile = new File(userBookPathname);
						// A cover whose book file is not on the device is drawn at half opacity.
						if (!checkFile.exists()) {
							bookImage.setAlpha((float) 0.5);
						}

						// Narrow screens use fixed cells of 250 by 180 pixels with equal weight;
						// wide screens use default row parameters.
						TableRow.LayoutParams bookLayoutParams = new TableRow.LayoutParams(
								250, 180, 1.0f);

						if (width > 1000) {
							bookLayoutParams = new TableRow.LayoutParams();
						}

						bookLayoutParams.gravity = Gravity.BOTTOM
								| Gravity.CENTER_HORIZONTAL;

						TableRow.LayoutParams bookOverlayParams = new TableRow.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT
						);
						if (width > 1000) {
							bookOverlayParams = new TableRow.LayoutParams();
						}
						bookOverlayParams.gravity = Gravity.TOP | Gravity.LEFT;

						overlay.setLayoutParams(bookOverlayParams);

						bookImage.setLayoutParams(bookLayoutParams);
						tableRow.addView(bookImage);

					}

				} else if (bookTable.getChildCount() <= 100) {

					System.out.println("created more books ###########");

					// Only the first time the list runs out, four rows of hidden placeholder
					// images are added, each followed by its separator row; the first completes
					// the row that holds the last books. They give later rows something to fill
					// without rebuilding the table.
					if (!hasExtraRows) {
						// With five books, row 2 holds book 4 and column 1 lands here. The first
						// pass adds one hidden image to that row, then three more passes add rows
						// of two hidden images each, moving i from 2 to 6. These rows stay visible
						// as rows; only their images are hidden.
						for (int x = 0; x < 4; x++) {
							// h starts at the current cell count, so only the missing cells of a
							// partly filled row are added.
							for (int h = tableRow.getChildCount(); h < 2; h++) {

								final ImageView bookImage = new ImageView(
										this);

								bookImage.setTag((2 * i + h));
								// Placeholders carry fixed ids instead of a book id. Their bitmap
								// is whatever this row last decoded, possibly null.
								bookImage.setId(999999);
								bookImage.setImageBitmap(bmImg);

								if (width < 1000) {
									System.out.println("width < 1000");
									bookImage.setMaxWidth(40);
									bookImage.setMaxHeight(100);
								} else {
									System.out.println("width > 1000");
									bookImage.setMaxWidth(200);
									bookImage.setMaxHeight(280);
									bookImage.setMinimumHeight(270);

									bookImage.setMinimumWidth(195);
								}

								TableRow.LayoutParams bookLayoutParams = new TableRow.LayoutParams(
										250, 180, 1.0f);
								if (width > 1000) {
									bookLayoutParams = new TableRow.LayoutParams();
								}
								bookLayoutParams.gravity = Gravity.BOTTOM
										| Gravity.CENTER_HORIZONTAL;
								bookImage.setLayoutParams(bookLayoutParams);

								bookImage.setVisibility(View.GONE);

								tableRow.addView(bookImage);

							}
							// i is advanced here so that the outer loop continues after the
							// placeholder rows, within the same limit of 30.
							i++;

							trLayoutParamsPrimary.setMargins(0, 0, 0, 25); // distance between rows
							tableRow.setBackgroundResource(R.drawable.test1);
							tableRow.setLayoutParams(trLayoutParamsPrimary);

							bookTable.addView(tableRow, trLayoutParamsPrimary);

							TableRow tRow = new TableRow(this);

							tRow.setBackgroundResource(R.drawable.test4);
							trLayoutParamsPrimary.setMargins(0, 0, 0, 0);
							tRow.setLayoutParams(trLayoutParamsPrimary);
							bookTable.addView(tRow, trLayoutParamsPrimary);

							tableRow = new TableRow(this);
						}
					}
					// From here on, every later cell is a hidden placeholder, and every later row
					// and separator is added hidden.
					hasExtraRows = true;
					final ImageView bookImage = new ImageView(this);
					bookImage.setTag((((j * 2) + i)));
					bookImage.setId(9999999);

					final ImageView overlay = new ImageView(this);
					overlay.setTag((((j * 2) + i)));
					overlay.setId(9999999);

					TableRow.LayoutParams bookLayoutParams = new TableRow.LayoutParams(
							250, 180, 1.0f);

					if (width < 1000) {
						System.out.println("width < 1000");
						bookImage.setMaxWidth(40);
						bookImage.setMaxHeight(100);
					} else {
						System.out.println("width > 1000");
						bookImage.setMaxWidth(200);
						bookImage.setMaxHeight(280);
						bookLayoutParams = new TableRow.LayoutParams();
					}

					bookImage.setImageBitmap(bmImg);
					overlay.setBackgroundResource(R.drawable.newt);

					TableRow.LayoutParams bookOverlayParams = new TableRow.LayoutParams(-100, -10,
							2);
					if (width > 1000) {
						bookOverlayParams = new TableRow.LayoutParams();
					}
					bookOverlayParams.gravity = Gravity.TOP | Gravity.LEFT;
					bookLayoutParams.gravity = Gravity.BOTTOM
							| Gravity.CENTER_HORIZONTAL;
					bookImage.setLayoutParams(bookLayoutParams);
					bookImage.setVisibility(View.GONE);

					overlay.setLayoutParams(bookOverlayParams);

					tableRow.addView(bookImage);

					System.out.println("newTag 1678");

				} else {
					// Only the column loop ends; the outer loop still adds the row and its
					// separator.
					break;
				}

				tableRow.setBackgroundResource(R.drawable.test1);

			}
			trLayoutParamsPrimary.setMargins(0, 0, 0, 25); // distance between rows

			tableRow.setLayoutParams(trLayoutParamsPrimary);

			if (hasExtraRows) {
				tableRow.setVisibility(View.GONE);
				System.out.println("invisible row count: "
						+ tableRow.getChildCount());
			}

			bookTable.addView(tableRow, trLayoutParamsPrimary);

			TableRow tRow = new TableRow(this);

			tRow.setBackgroundResource(R.drawable.test4);

			trLayoutParamsPrimary.setMargins(0, 0, 0, 0);
			tRow.setLayoutParams(trLayoutParamsPrimary);
			if (hasExtraRows) {
				tRow.setVisibility(View.GONE);
			}
			bookTable.addView(tRow, trLayoutParamsPrimary);

		}

	}

	// ===========================

	// Three columns per row, used on large screens
	private void createNewLibraryRows4(int width, int height) {

		// Same construction as the two-column builder, with three cells per row: cell (i, j) shows
		// book i*3+j, so row 2, column 1 is book 7. The cover views here get no size caps and use
		// their own click listeners.
		int newTag = 0;

		for (int i = 0; i < 30; i++) { // rows
			TableRow tableRow = new TableRow(this);
			tableRow.setId(i + 100);
			TableLayout.LayoutParams trLayoutParamsPrimary = new TableLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 2);
			Bitmap bmImg = null;

			for (int j = 0; j < 3; j++) { // columns
				newTag = -1;

				System.out.println("array index " + (i * 3) + j);
				if (bookList.size() > ((i * 3) + j)) {
					BookItem newBook = bookList
							.get((i * 3) + j);
					int current_id = newBook.getId();

					boolean isFound = false;
					for (int x = 0; x < pictureList.size(); x++) {
						BookCover newPicture = pictureList.get(x);
						int currId = newPicture.getId();
						if (currId == current_id) {
							isFound = true;

						}
					}
					boolean isInArchive = false;
					for (int k = 0; k < searchResults.size(); k++) {
						BookItem currBook = searchResults.get(k);

						int currId = currBook.getId();

						if (currId == current_id) {
							isInArchive = true;
						}
					}

					String imageURLString = newBook.getUrl();
					URL myFileUrl = null;
					try {
						myFileUrl = new URL(imageURLString);
					} catch (MalformedURLException scan) {
					}
					boolean networkAvailable = ((iKitabApp) getApplication()).isNetworkAvailable();
					if (networkAvailable && !isFound && !isInArchive) { // no pic
						// in local folder

						System.out.println("bmImg is no pic");

						bmImg = BitmapFactory.decodeResource(getResources(),
								R.drawable.nopic);
						newTag = newBook.getId();
					} else {
						if (!isInArchive
								&& ((networkAvailable && isFound) || !networkAvailable)) {
							int ind;
							for (ind = 0; ind < pictureBookIds.size(); ind++) {

								int currId = pictureBookIds.get(ind);

								// The boxed id is unboxed for the comparison, so equal ids match
								// by value.
								if (currId == (Integer) newBook.getId()
										.intValue()) {
									newTag = currId;
									break;
								}
							}
							if (ind != -1 && ind < pictureList.size()) {
								BookCover hint = pictureList.get(ind);
								byte[] b = hint.getBytes();
								ByteArrayInputStream imageStream = new ByteArrayInputStream(
										b);
								bmImg = BitmapFactory
										.decodeStream(imageStream);
							} else {
								System.out.print("picture not found");
							}
						}
					}

					if (newTag != -1) { // there is a pic

						final ImageView bookImage = new ImageView(this);
						bookImage.setTag((((i * 3) + j)));
						bookImage.setId(newTag);

						final ImageView overlay = new ImageView(this);

						overlay.setTag(((i * 3) + j));
						overlay.setId(newTag);

	
						bookImage.setOnLongClickListener(new LibraryLongClickToastListener(this));
						bookImage
								.setOnClickListener(new BookItemClickListener(this));
						bookImage.setImageBitmap(bmImg);

						overlay.setBackgroundResource(R.drawable.newt);
						BookItem newBook2 = bookList.get(Integer.parseInt(bookImage
								.getTag().toString()));
						selectedBook = newBook2;

						String userFolderPathStr = filesDirPath + "/"
								+ userId;
						String userBookPathname = userFolderPathStr
								+ "/"
								+ newBook2.getFileName().substring(
										0,
										newBook2.getFileName().lastIndexOf(
												"."))
								+ "/" + newBook2.getFileName();

						File checkFile = new File(userBookPathname);
						if (!checkFile.exists()) {
							bookImage.setAlpha((float) 0.5);
						}

						TableRow.LayoutParams bookLayoutParams = new TableRow.LayoutParams(
								250, 180, 1.0f);

						if (width > 1000) {
							bookLayoutParams = new TableRow.LayoutParams();
						}

						TableRow.LayoutParams bookOverlayParams = new TableRow.LayoutParams(
								10, 10, 2);
						if (width > 1000) {
							bookOverlayParams = new TableRow.LayoutParams();
						}
						bookOverlayParams.gravity = Gravity.TOP | Gravity.LEFT;

						bookLayoutParams.gravity = Gravity.BOTTOM
								| Gravity.CENTER_HORIZONTAL;
						bookImage.setLayoutParams(bookLayoutParams);

						overlay.setLayoutParams(bookOverlayParams);
						tableRow.addView(bookImage);

					}

				} else if (bookTable.getChildCount() <= 100) {
					System.out.println("created more books ###########");
					// The first placeholder row completes the row that holds the last books.
					if (!hasExtraRows) {
						for (int x = 0; x < 4; x++) {
							for (int h = tableRow.getChildCount(); h < 3; h++) {

								final ImageView bookImage = new ImageView(
										this);

								bookImage.setTag((3 * i + h));
								bookImage.setId(999999);
								bookImage.setImageBitmap(bmImg);

								TableRow.LayoutParams bookLayoutParams = new TableRow.LayoutParams(
										250, 180, 1.0f);
								if (width > 1000) {
									bookLayoutParams = new TableRow.LayoutParams();
								}
								bookLayoutParams.gravity = Gravity.BOTTOM
										| Gravity.CENTER_HORIZONTAL;
								bookImage.setLayoutParams(bookLayoutParams);

								bookImage.setVisibility(View.GONE);

								tableRow.addView(bookImage);

							}

							// Advancing i here makes the outer loop resume after the placeholder
							// rows, within the same limit of 30.
							i++;

							trLayoutParamsPrimary.setMargins(0, 0, 0, 25); // distance between rows
							tableRow.setBackgroundResource(R.drawable.test1);
							tableRow.setLayoutParams(trLayoutParamsPrimary);

							bookTable.addView(tableRow, trLayoutParamsPrimary);

							TableRow tRow = new TableRow(this);

							tRow.setBackgroundResource(R.drawable.test4);
							trLayoutParamsPrimary.setMargins(0, 0, 0, 0);
							tRow.setLayoutParams(trLayoutParamsPrimary);
							bookTable.addView(tRow, trLayoutParamsPrimary);
							tableRow = new TableRow(this);
						}
					}
					// From here on, every later cell is a hidden placeholder, and later rows and
					// separators are added hidden.
					hasExtraRows = true;
					final ImageView bookImage = new ImageView(this);
					bookImage.setTag((((j * 3) + i)));
					bookImage.setId(9999999);

					final ImageView overlay = new ImageView(this);
					overlay.setTag((((i * 3) + j)));
					overlay.setId(9999999);

					TableRow.LayoutParams bookLayoutParams = new TableRow.LayoutParams(
							250, 180, 1.0f);
					if (width < 1000) {
						System.out.println("width < 1000");
						bookImage.setMaxWidth(40);
						bookImage.setMaxHeight(100);
					} else {
						System.out.println("width > 1000");
						bookImage.setMaxWidth(200);
						bookImage.setMaxHeight(280);
						bookImage.setMinimumHeight(270);
						bookImage.setMinimumWidth(195);
					}
					if (width > 1000) {
						bookLayoutParams = new TableRow.LayoutParams();
					}

					bookImage.setImageBitmap(bmImg);
					overlay.setBackgroundResource(R.drawable.newt);

					TableRow.LayoutParams bookOverlayParams = new TableRow.LayoutParams(
							10, 10, 2);
					if (width > 1000) {
						bookOverlayParams = new TableRow.LayoutParams();
					}
					bookOverlayParams.gravity = Gravity.TOP | Gravity.LEFT;
					overlay.setLayoutParams(bookOverlayParams);

					bookLayoutParams.gravity = Gravity.BOTTOM
							| Gravity.CENTER_HORIZONTAL;
					bookImage.setLayoutParams(bookLayoutParams);
					bookImage.setVisibility(View.GONE);

					tableRow.addView(bookImage);

				} else {

					break;
				}

				tableRow.setBackgroundResource(R.drawable.test1);

			}
			trLayoutParamsPrimary.setMargins(0, 0, 0, 25); // distance between rows
			tableRow.setLayoutParams(trLayoutParamsPrimary);

			if (hasExtraRows) {
				tableRow.setVisibility(View.GONE);
				System.out.println("invisible row count: "
						+ tableRow.getChildCount());
			}

			bookTable.addView(tableRow, trLayoutParamsPrimary);

			TableRow tRow = new TableRow(this);

			tRow.setBackgroundResource(R.drawable.test4);
			trLayoutParamsPrimary.setMargins(0, 0, 0, 0);
			tRow.setLayoutParams(trLayoutParamsPrimary);
			if (hasExtraRows) {
				tRow.setVisibility(View.GONE);
			}
			bookTable.addView(tRow, trLayoutParamsPrimary);

		}
	}

	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		// Keeps a reference to the bundle the framework has just filled.
		savedState = savedInstanceState;

	}

	@Override
	protected void onStop() {
		super.onStop();

		hideAllDialogs();

		System.out.println("onStop");
	}

	// ====================================================================================
	// AsyncTask class to download books
	// ====================================================================================

	class DownloadBookTask extends AsyncTask<String, String, String> {
		/**
		 * Reference to the enclosing activity, the same object the inner class reaches implicitly.
		 */
		final iKitabLibrary library = iKitabLibrary.this;

		@Override
		protected String doInBackground(String... values) {
			System.out.println("doInBackground");
			// values[0] is the source URL and values[1] the destination file path; both must be
			// passed to execute.
			String targetFilePath = values[1];
			try {
				URL url = new URL(values[0]);
				System.out.println("url: " + url);
				URLConnection connection = url.openConnection();
				connection.connect();
				// this will be useful so that you can show a typical 0-100%
				// progress bar
				int fileLength = connection.getContentLength();

				// download the file
				InputStream input = new BufferedInputStream(url.openStream());
				// Opening the output fails if the book's folder does not exist; that exception is
				// caught below like any other.
				OutputStream output = new FileOutputStream(targetFilePath);

				byte data[] = new byte[1024];
				long total = 0;
				int count;
				while ((count = input.read(data)) != -1) {
					total += count;
					// The percentage is bytes so far over the reported length, so 51200 of 204800
					// bytes publishes "25". A reported length of 0 makes the long division throw,
					// which lands in the catch.
					publishProgress("" + (int) ((total * 100) / fileLength));
					output.write(data, 0, count);
				}

				output.flush();
				output.close();
				input.close();

			} catch (Exception e) {
				System.out.println("doInBackground Exception caught");
				// Any failure removes the partial file, so onPostExecute finds no file and opens
				// nothing.
				File targetFile = new File(targetFilePath);
				targetFile.delete();
			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			// Runs on the UI thread. The bar is reset for the next download before its dialog is
			// dismissed, and dismissDialog needs the dialog with that id to have been shown
			// through showDialog.
			downloadProgress.setProgress(0);
			// The download dialog shown: 7 in Arabic, 24 in English.
			dismissDialog(((iKitabApp) getApplication()).isArabic() ? 7 : 24);

			// The path is rebuilt from selectedBook rather than taken from the task's argument, so
			// it points at the downloaded file only while selectedBook is still that book.
			String directory = filesDirPath + "/" + userId;
			String folderName = selectedBook.getFileName().substring(0,
					selectedBook.getFileName().lastIndexOf("."));
			String fileName = selectedBook.getFileName();
			String bookPath = directory + "/" + folderName + "/" + fileName;

			File bookFile = new File(bookPath);
			// Only a file that now exists is unzipped, on its own thread, behind openProgress.
			if (bookFile.exists()) {
				openProgress.show();

				new Thread(new LibraryUnzipRunnable(this, bookPath, directory,
						folderName)).start();

			}
		}

		@Override
		protected void onProgressUpdate(String... values) {

			// Each published percentage string is parsed back into the bar's position.
			downloadProgress.setProgress(Integer.parseInt(values[0]));
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Before the download starts, LibraryDialogRunnable is queued on the UI thread with
			// this task.
			rootLayout.post(new LibraryDialogRunnable(this));
		}
	}

}
