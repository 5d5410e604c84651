/*
 * Shows a signed-in user's book library. On creation it deletes a leftover unzip folder under the
 * app's files directory, reads the user's books from a database named by the app's selected book
 * into the books and bookIds lists, and wraps the list in a BookAdapter. When the network is up,
 * background runnables sync with the server, and addSyncBooksToLibrary then creates each synced
 * book's folder, downloads its file, inserts any missing row and posts refresh and open tasks to
 * the UI thread through libraryLayout. Without a network it shows dialog 1 and opens the library
 * from local data. The options menu leads to sign-out and password-change dialogs, which
 * onCreateDialog builds by integer id.
 */
package com.soldelin.ICDLeKitab;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TextView;

import app.app.app.LocalizedStrings;
import app.bookprogress.ChangePasswordRequest2;
import app.bookprogress.OrderBooksRequest;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class loadBooksActivity extends Activity
{
	/**
	 * Absolute path of the app's private files directory, set in onCreate; book folders live under
	 * filesDirPath/userName/.
	 */
	String filesDirPath;
	/**
	 * Name passed to BookDatabase, taken from the application's selected book in onCreate; it must
	 * be set before loadBooksFromDb runs.
	 */
	private String databaseName;
	/**
	 * User id read from the current user's value in onCreate; it stays null if that read throws,
	 * and it scopes both database queries and the storage path.
	 */
	String userName;
    
    //UI elements
    private PopupWindow popupWindow;
    private ProgressDialog downloadProgressDialog;
    private ProgressBar progressBar;
    ProgressDialog signoutProgressDialog;
    private ProgressDialog openProgressDialog;
    private ProgressDialog loadingProgressDialog;
    BookAdapter bookAdapter;
    /**
     * In-memory library shared with bookAdapter; loadBooksFromDb and addSyncBooksToLibrary append
     * to it, and onResume clears and refills it.
     */
    private ArrayList<BookItem> books = new ArrayList<BookItem>();
    /**
     * Books delivered by a sync, consumed by addSyncBooksToLibrary; it is filled by code outside
     * this class.
     */
    ArrayList<BookItem> syncBooks = new ArrayList<BookItem>();
    /**
     * Ids of the books loaded from the database, kept in step with books by loadBooksFromDb and
     * used to skip books that are already present.
     */
    private ArrayList<Integer> bookIds = new ArrayList<Integer>();
    Activity hostActivity;
    Context activityContext;
    private Bundle savedState;
    /**
     * Starts true and is set false only when addSyncBooksToLibrary finishes its loop.
     */
    private boolean syncInProgress = true;
    View libraryLayout;
    /**
     * Set true when onCreate starts the initial sync thread, so that onResume, which runs right
     * after onCreate, does not start a second refresh.
     */
    boolean syncStarted;
    private boolean isActive = true;
    
    
    // extracts the last path segment of a URL, without its query string
    public static String getFileName(String fileName)
    {
    	return fileName.replaceFirst(".*/([^/?]+).*", "$1");
    }

	private void dismissPopup()
	{
		// The popup may never have been created, so a null check keeps onDestroy from throwing.
		if(popupWindow != null)
		{
			popupWindow.dismiss();
		}
	}
	
	private void loadBooksFromDb()
	{
        // Opens the database, walks every row for userName and appends a BookItem to books and its
        // id to bookIds; the database is closed at the end, but the lists are not cleared first.
        BookDatabase myDatabase = new BookDatabase(this, databaseName);
        myDatabase.open();
        Cursor cursor = myDatabase.queryBooksByUser(userName);
        cursor.moveToFirst();
        int size = cursor.getCount();

        // The loop is bounded by getCount and advances with moveToNext, so an empty result adds
        // nothing.
        for(int i = 0; i < size; i++)
        {
        	//Parsing for BookItem fields
    		Integer id = cursor.getInt(cursor.getColumnIndex("id"));
    		String title = cursor.getString(cursor.getColumnIndex("title"));
    		String author = cursor.getString(cursor.getColumnIndex("author"));
    		String password = cursor.getString(cursor.getColumnIndex("password"));
    		String fileName = cursor.getString(cursor.getColumnIndex("file_name"));
    		String coverImage = cursor.getString(cursor.getColumnIndex("cover_image"));
    		String purchaseDate = cursor.getString(cursor.getColumnIndex("date"));
    		String url = cursor.getString(cursor.getColumnIndex("url"));
    		// The BookItem "resume" argument comes from the "language" column being 1, and it is
    		// separate from the is_resume column read below.
    		boolean resume = (cursor.getInt(cursor.getColumnIndex("language")) == 1) ? true : false;
    		String item_format = cursor.getString(cursor.getColumnIndex("item_format"));
    		// idautosub, last_page_accessed and last_chap_accessed are stored as text and parsed
    		// with Integer.parseInt, so a null or non-numeric value throws NumberFormatException
    		// and stops the load.
    		int autoSubId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("idautosub")));
    		String expiry = cursor.getString(cursor.getColumnIndex("expiry"));
    		
    		// Purchase dates are stored as day/month/year text, so "05/03/2012" parses to 5 March
    		// 2012.
    		DateFormat format = new SimpleDateFormat("dd/MM/yyyy");
    		Date dateIs = null;

    		try
    		{
				dateIs = format.parse(purchaseDate);
			}
    		catch(ParseException e)
    		{
				// On a parse failure the exception is printed and dateIs stays null, so the book
				// is still built with a null date.
				e.printStackTrace();
			}

    		int lastPageAccessed = Integer.parseInt(cursor.getString(cursor.getColumnIndex("last_page_accessed")));
			int lastChapAccessed = Integer.parseInt(cursor.getString(cursor.getColumnIndex("last_chap_accessed")));
			Boolean is_resume = Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("is_resume")));
			String testOutput = ("$$$$$$$$$$$$$$$$$$$$$$$$$$$$" + " lastPageAccessed: " + lastPageAccessed + " lastChapAccessed: " + lastChapAccessed + " isresume: " + is_resume);
			
    		BookItem book = new BookItem(id, title, author, password, coverImage, dateIs, resume, item_format, url, userName, fileName, autoSubId, expiry);
			
			
			// The stored last page and chapter are copied onto the item so that it can reopen
			// where the reader left off.
			book.setStatus(lastPageAccessed);
			book.setLastChapter(lastChapAccessed);
			
			// The flag first follows the stored is_resume text, where only "true" in any case
			// counts as true.
			if(is_resume.booleanValue())
				book.markFlagged();
			else
				book.clearFlagged();
			// This overrides a cleared flag whenever reading moved past the start: page 5 and
			// chapter 2 with is_resume "false" is cleared and then marked again, while page 1 or
			// chapter 0 keeps the stored value.
			if(lastPageAccessed != 1 && lastChapAccessed != 0)
				book.markFlagged();
			
			
    		//add fetched book to array
    		books.add(book);
	    		
    		//add book id to id array 
    		bookIds.add(id);
    		
    		cursor.moveToNext();
        }

        cursor.close();
        myDatabase.close();
	}
	
	private void releaseResources()
	{
	}
	
	/**
	 * For each synced book it creates the folder, downloads the file on this thread, then adds the
	 * book to the database and to the list if it is not already held; the UI work is posted
	 * through libraryLayout, so it runs on the UI thread.
	 */
	public void addSyncBooksToLibrary()
	{
		System.out.println("addSyncBooksToLibrary");
		for(BookItem book : syncBooks)
		{
			// The book's file name must contain a dot; "algebra.epub" gives the folder "algebra",
			// while a name without a dot makes lastIndexOf return -1 and substring throw.
			String folderFileName = book.getFileName().substring(0, book.getFileName().lastIndexOf("."));
			String folderPath = filesDirPath + "/" + userName + "/" + folderFileName;
			File folder = new File(folderPath);		
			
				//Attempt to make folder
				if(!folder.exists())
				{
					// mkdirs also creates the userName parent on a user's first sync; its boolean
					// result is not checked.
					folder.mkdirs();
				}

				//Attempt to download book file
				downloadBookFile(book);
				
				//Attempt to insert into internal database
				if(!bookIds.contains(book.getId()) || !books.contains(book))
				{
					BookDatabase myDatabase = new BookDatabase(loadBooksActivity.this, databaseName);
					myDatabase.open();
					Cursor cursor = myDatabase.queryBookById(book.getId().intValue(), userName);
					cursor.moveToFirst();
					// The row is inserted only when no row exists for that id and user, but the
					// book is added to books in either case.
					if(cursor.getCount() == 0)
					{
						System.out.println("fetchbook does not exist");
						myDatabase.insertBook(book);
					}
					else
					{				
						System.out.println("fetchbook exist");
					}
					
					
					System.out.println("load books activity insertbook add sync ");
					books.add(book);
					// A refresh is posted for each added book, so the list grows on screen while
					// the loop is still running.
					refreshBooks();
					myDatabase.close();
				}
		}
		// This is reached after every synced book has been handled, and it always ends by posting
		// the open-library task.
		syncInProgress = false;
		openLibrary();
	}
	
	void openLibrary()
	{
		// View.post queues the task on the UI thread, so callers on a sync thread can use it.
		libraryLayout.post(new OpenLibraryTask(this));
	}
	
	void refreshBooks()
	{
		libraryLayout.post(new NotifyAdapterTask2(this));
	}
	
	public void downloadBookFile(BookItem book)
	{
		// The download source is the full URL with its query string, while the saved name uses
		// only its last path segment.
		String urlForFileName = book.getUrl();
		String bookURLwithsubURL = urlForFileName;
		urlForFileName = getFileName(urlForFileName);
		
		String folderFileName = book.getFileName().substring(0, book.getFileName().lastIndexOf("."));
		String filePath = filesDirPath + "/" + userName + "/" + folderFileName + "/" + urlForFileName;
		File file = new File(filePath);
		
		// runs the download on the calling thread
		if(!file.exists())
			new Thread(coverFileTask(bookURLwithsubURL, filePath)).run();
	}

	/**
	 * Wraps the download in a BookDataSaveTask bound to this activity; downloadBookFile executes
	 * it directly on the calling thread.
	 */
	Runnable coverFileTask(String bookURLwithsubURL, String filePath)
	{
		return new BookDataSaveTask(loadBooksActivity.this, bookURLwithsubURL, filePath);
	}
	

	
    /**
     * Deletes a directory tree depth first and returns the result of deleting target itself.
     */
    public boolean deleteRecursively(File target)
    {
        if(target.exists())
        {
	    	File[] children = target.listFiles();
	    	
		    // listFiles returns null for a plain file or when the listing fails, and the method
		    // then returns true without deleting target.
		    if(children == null)
		    	return true;
		
	    	for(int i = 0; i < children.length; i++)
	    	{
		    	if (children[i].isDirectory())
	    		{
	                deleteRecursively(children[i]);
                } 
	    		else
	    		{
	    			children[i].delete();
                }
	        }
        }
        // Deleting a directory only succeeds once it is empty, which is why its children are
        // removed first; a target that does not exist returns false.
        return target.delete();
    }
    
    /**
     * With no network it shows the connection-failed dialog 1, otherwise it starts LoadBookTask
     * with an order request for userName on a new thread.
     */
    public void orderBooks()
    {        
		System.out.println("performOrderBooksWebService");
		if(!((iKitabApp) getApplication()).isNetworkAvailable())
	    {
	    	showDialog(1);
	    }
	    else
	    {
	    	OrderBooksRequest request = new OrderBooksRequest(userName);
			new Thread(new LoadBookTask(loadBooksActivity.this, request)).start();
	    }		
	}
    
    /**
     * Asks the server for updates since the last book id stored by the application, on a new
     * thread, or shows dialog 1 when offline.
     */
    public void refreshAccount()
    {
		if(!((iKitabApp) getApplication()).isNetworkAvailable())
	    {
	    	showDialog(1);
	    }
	    else
	    {
	    	String lastBookId = ((iKitabApp) getApplication()).getLastBookId();
	    	ChangePasswordRequest2 request = new ChangePasswordRequest2(userName, lastBookId);
			new Thread(new LoadBooksSyncRunnable(loadBooksActivity.this, request)).start();
	    }
	}
    
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
	    super.onCreate(savedInstanceState);
	    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// setContentView must come after requestWindowFeature, because the framework rejects
		// window features once content has been set.
		setContentView(R.layout.main);
		
		NameValuePair settings = ((iKitabApp) getApplication()).getCurrentUser();

		try
		{
			// If getCurrentUser returned null, this throws, and userName stays null for the rest
			// of the activity.
			userName = settings.getValue();
		}
        catch (Exception exc)
        {
        	System.out.println("############%%%%%%%%%%%%%%%%%%%%%%%%%%%%");
		}
		
		syncStarted = false;
		
		activityContext = this;
		hostActivity = this;
		
		libraryLayout = findViewById(R.id.lib_lin);
		
		openProgressDialog = new ProgressDialog(activityContext);
		openProgressDialog.setCancelable(false);
		openProgressDialog.setMessage(LocalizedStrings.localize(getString(R.string.open_in_progress)));
		
		signoutProgressDialog = new ProgressDialog(activityContext);
		signoutProgressDialog.setCancelable(false);
		signoutProgressDialog.setMessage(LocalizedStrings.localize(getString(R.string.signout_in_progress)));
		
		loadingProgressDialog = new ProgressDialog(activityContext);
		loadingProgressDialog.setCancelable(false);
		loadingProgressDialog.setMessage(LocalizedStrings.localize(getString(R.string.loading_in_progress)));
		
		progressBar = (ProgressBar)findViewById(R.id.progressBar1);
		
		databaseName = ((iKitabApp) getApplication()).getSelectedBook();
		
		// filesDirPath must be set before the unzip folder is removed and before any book path is
		// built.
		filesDirPath = getFilesDir().getAbsolutePath();
		
		//Remove unzip folder
		String unZipDir = filesDirPath +"/"+ "BookUnZipDir";
		File unZipDirToDelete= new File (unZipDir);
		if(unZipDirToDelete.exists())
		{
			deleteRecursively(unZipDirToDelete);
		}
        
        // databaseName and userName are both set by now, which the query needs.
        loadBooksFromDb();
      
        System.out.print("bookarray count: " + books.size());
        bookAdapter = new BookAdapter(this, R.layout.main, books);

		
	    if(!((iKitabApp) getApplication()).isNetworkAvailable())
	    {
	    	showDialog(1);

	    	// With no network, the library opens at once from the database rows just loaded.
	    	libraryLayout.post ( new OpenLibraryRunnable(this) );
	    }
	    else
	    {
	    	// This is set before the thread starts, so onResume sees that a sync is running.
	    	syncStarted = true;
	    	new Thread(new LoadBooksFinishRunnable(loadBooksActivity.this)).start();
	    }
	   
	    
	    // bookTable is looked up after the sync thread starts, so a runnable that reads it very
	    // early could still find it null.
	    bookTable = (TableLayout) findViewById(R.id.table);
    	
    	// The progress bar shows while loading; code outside this class hides it.
    	progressBar.setVisibility(View.VISIBLE);
	    
	}
    
    public  TableLayout bookTable; 
	
	@Override
	protected void onResume()
	{
		System.out.println("onResume load activity");
		super.onResume();
		
		 ((iKitabApp) getApplication()).setTocJumpPending(false);
		 ((iKitabApp) getApplication()).setSearchActive(false);
		 ((iKitabApp) getApplication()).setBookmarkJumpPending(false);
		 
		//Remove unzip folder
		String unZipDir = filesDirPath +"/"+ "BookUnZipDir";
		File unZipDirToDelete= new File (unZipDir);
		if(unZipDirToDelete.exists())
		{
			deleteRecursively(unZipDirToDelete);
		}
		
		System.out.println("onResume executed load activity");		
	
		
         System.out.println("onPause executed load activity");
        
         // This clears the lists that onCreate already filled and reads the database into them again.
         books.clear();
         bookIds.clear();
         loadBooksFromDb();

        // A fresh adapter is built over the same books list, and the one made in onCreate is
        // replaced.
        bookAdapter = new BookAdapter(this, R.layout.main, books);
		 
	    // Offline resumes open the library from the database; online resumes start a refresh only
	    // when no sync was started in onCreate.
	    if(!((iKitabApp) getApplication()).isNetworkAvailable())
	    {
	    	showDialog(1);
	    	libraryLayout.post ( new OpenLibraryTask2(this) );
	    }
	    else if(!this.syncStarted)
	    {
	    	System.out.println("! synching");
	    	// LoadBooksRefreshRunnable runs on a new thread, so the UI thread is not blocked by
	    	// the refresh.
	    	new Thread(new LoadBooksRefreshRunnable(this)).start();
	    }
	    else
	    {
	    	System.out.println("synching");
	    }

	}
	
	@Override
	protected void onSaveInstanceState(Bundle instanceState)
	{
		super.onSaveInstanceState ( instanceState );
		
		// Keeps the last saved bundle; onRestoreInstanceState clears it again.
		savedState = instanceState;
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
		
		savedState = null;
	}
	
	@Override
	protected void onPause()
	{
		System.out.println("onResume executed load activity");
		System.out.println("onPause load activity");
		super.onPause();
		
		// hide keeps the dialog object for reuse after a resume, while onDestroy dismisses it for
		// good.
		openProgressDialog.hide();
	}

	
	@Override
	protected void onStop()
	{
		super.onStop();
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		
		// Open dialogs are dismissed on destroy, so no window outlives the activity.
		dismissPopup();
		
		releaseResources ();
		
		openProgressDialog.dismiss();
		signoutProgressDialog.dismiss();
		loadingProgressDialog.dismiss();
	}
	
	/**
	 * Menu item ids map to dialog ids in onOptionsItemSelected: ACCOUNT_MENU opens dialog 4 (sign
	 * out) and CHANGE_PW_MENU opens dialog 5 (change password).
	 */
	private final static int ACCOUNT_MENU = 1;
	private final static int CHANGE_PW_MENU = 2;
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu)
	{
		boolean result = super.onCreateOptionsMenu(menu);
		
		menu.add(Menu.NONE, ACCOUNT_MENU, Menu.NONE, LocalizedStrings.localize(getString(R.string.account)));
		// The order value 1 places the password item after the account item, which uses Menu.NONE
		// (0).
		menu.add(Menu.NONE, CHANGE_PW_MENU, 1, LocalizedStrings.localize(getString(R.string.change_pw)));
		
		return result;
    }
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item)
	{
		int menuId = 0;
		
        switch (item.getItemId())
        {
	        case ACCOUNT_MENU:
	        	menuId = 4;
	        	break;
	        
	        case CHANGE_PW_MENU:
	        	menuId = 5;
	        	break;

	        default:
	        	// Unknown items are left to the superclass without showing a dialog.
	        	return super.onOptionsItemSelected(item);
        }
        
        // showDialog calls onCreateDialog only the first time an id is shown, then onPrepareDialog
        // before every display.
        showDialog(menuId);
        
        return super.onOptionsItemSelected(item);
	}
    
	@Override
    protected Dialog onCreateDialog(int id) 
    {
        // The builder is shared by all cases, and an id no case handles falls through to an empty
        // dialog built from it.
        AlertDialog.Builder builder = new AlertDialog.Builder(activityContext);

        switch(id)
        {
            // Sync error dialog; its OK button is handled by LoadBooksDialogListener2.
            case 2:
            {
            	System.out.println("DIALOG_SYNC_WS_ERROR");

            	TextView tv = new TextView(this);
            	tv.setText(LocalizedStrings.localize(getString(R.string.sync_error_trylater)));
            	tv.setGravity(Gravity.RIGHT);
        	           	
            	builder.setTitle(LocalizedStrings.localize(getString(R.string.sync_error)));
            	builder.setView(tv);
            	builder.setNegativeButton(LocalizedStrings.localize(getString(R.string.OK_string)), new LoadBooksDialogListener2(this));
            	return builder.create();
            }
            
            // Shown whenever a load, sync or refresh finds no network.
            case 1:
            {
            	System.out.println("DIALOG_CONNECTION_FAILED_SYNC");
            	
            	TextView tv = new TextView(this);
            	tv.setText(LocalizedStrings.localize(getString(R.string.conn_sync_fail)));
            	tv.setGravity(Gravity.RIGHT);
            	
            	builder.setTitle(LocalizedStrings.localize(getString(R.string.conn_fail)));
            	builder.setView(tv);
            	builder.setNegativeButton(LocalizedStrings.localize(getString(R.string.OK_string)), new LoadBooksDialogListener(this));
            	return builder.create();
            }

            case 8:
            {
            	System.out.println("DIALOG_CONNECTION_FAILED_SIGNOUT");
            	
            	TextView tv = new TextView(this);
            	tv.setText(LocalizedStrings.localize(getString(R.string.check_conn)));
            	tv.setGravity(Gravity.RIGHT);
            	
            	builder.setTitle(LocalizedStrings.localize(getString(R.string.conn_fail)));
            	builder.setView(tv);
            	builder.setNegativeButton(LocalizedStrings.localize(getString(R.string.OK_string)), new LoadBooksClickListener(this));
            	return builder.create();
            }
            
            case 9:
            {
            	System.out.println("DIALOG_CONNECTION_FAILED_PASSWORD");
            	
            	TextView tv = new TextView(this);
            	tv.setText(LocalizedStrings.localize(getString(R.string.check_conn)));
            	tv.setGravity(Gravity.RIGHT);
            	
            	builder.setTitle(LocalizedStrings.localize(getString(R.string.conn_fail)));
            	builder.setView(tv);
            	builder.setNegativeButton(LocalizedStrings.localize(getString(R.string.OK_string)), new LoadBooksDialogListener3(this));
            	return builder.create();
            }
            
            case 6:
            {
            	System.out.println("DIALOG_SIGNOUT_FAILED");
            	
            	TextView tv = new TextView(this);
            	tv.setText(LocalizedStrings.localize(getString(R.string.try_later)));
            	tv.setGravity(Gravity.RIGHT);
            	
            	builder.setTitle(LocalizedStrings.localize(getString(R.string.singout_fail)));
            	builder.setView(tv);
            	builder.setNegativeButton(LocalizedStrings.localize(getString(R.string.OK_string)), new LoadBooksDismissListener(this));
            	return builder.create();
            }
            
            case 4:
            {
            	TextView tv = new TextView(this);
            	// The account name shown here is read fresh from the current user and shadows the
            	// userName field. The sign-out listener gets the field, the user id.
            	String userName = ((iKitabApp) getApplication()).getCurrentUser().getName();
            	tv.setText(LocalizedStrings.localize(getString(R.string.signed_in_as)) + "\n" + userName);
            	tv.setGravity(Gravity.RIGHT);    
            	
            	builder.setTitle(LocalizedStrings.localize(getString(R.string.signout)));
                builder.setView(tv);
                builder.setNegativeButton(LocalizedStrings.localize(getString(R.string.Cancel_string)), new LoadBooksCancelListener(this));
    			// Sign-out confirmation gets the userName field, not the local name shown in the
    			// text.
    			builder.setPositiveButton(LocalizedStrings.localize(getString(R.string.signout)), new LoadBooksConfirmClickListener(this, this.userName));
    						
    			AlertDialog dialog = builder.create();
            	return dialog;
            }
            
            // The password form is inflated once and its three fields are handed to the submit
            // listener, which reads them when the button is pressed.
            case 5:
            {
            	LayoutInflater inflater = hostActivity.getLayoutInflater();
        	    View layout = inflater.inflate(R.layout.change_password, null);
        	    
        	    EditText oldPW = (EditText) layout.findViewById(R.id.oldpw_ET);
        	    oldPW.setHint(LocalizedStrings.localize(getString(R.string.old_pw)));
        	    
        	    EditText newPW = (EditText) layout.findViewById(R.id.newpw_ET);
        	    newPW.setHint(LocalizedStrings.localize(getString(R.string.new_pw)));
        	    
        	    EditText newPW2 = (EditText) layout.findViewById(R.id.newpw_ET2);
        	    newPW2.setHint(LocalizedStrings.localize(getString(R.string.new_pw2)));
            	
            	builder.setTitle(LocalizedStrings.localize(getString(R.string.change_pw)));
                builder.setView(layout);
                builder.setNegativeButton(LocalizedStrings.localize(getString(R.string.Cancel_string)), new LoadBooksCancelClickListener(this));
                // The submit action is the neutral button, while cancel is the negative one.
                builder.setNeutralButton(LocalizedStrings.localize(getString(R.string.submit)), new LoadBooksChangePasswordClickListener(this, oldPW, newPW, newPW2));             
                AlertDialog dialog = builder.create();
            	return dialog;
            }
            
            // Password-change failure; its text matches dialog 16, but the buttons use different
            // listeners.
            case 10:
            {
            	System.out.println("DIALOG_SYNC_WS_ERROR");

            	TextView tv = new TextView(this);
            	tv.setText(LocalizedStrings.localize(getString(R.string.passwor_change_trylater)));
            	tv.setGravity(Gravity.RIGHT);
        	           	
            	builder.setTitle(LocalizedStrings.localize(getString(R.string.password_change_fail)));
            	builder.setView(tv);
            	builder.setNegativeButton(LocalizedStrings.localize(getString(R.string.OK_string)), new LoadBooksCancelListener2(this));
            	return builder.create();
            }
            
            case 11:
            {
            	System.out.println("DIALOG_MISSING_FIELDS");

            	TextView tv = new TextView(this);
            	tv.setText(LocalizedStrings.localize(getString(R.string.enter_all_fields)));
            	tv.setGravity(Gravity.RIGHT);
        	           	
            	builder.setTitle(LocalizedStrings.localize(getString(R.string.missing_fields)));
            	builder.setView(tv);
            	builder.setNegativeButton(LocalizedStrings.localize(getString(R.string.OK_string)), new LoadBooksDialogClickListener(this));
            	return builder.create();
            }
            
            // Dialogs 12, 13 and 14 show only a title and an OK button.
            case 12:
            {
            	System.out.println("DIALOG_PW_MISMATCH");
            	
            	builder.setTitle(LocalizedStrings.localize(getString(R.string.password_mismatch)));
            	builder.setNegativeButton(LocalizedStrings.localize(getString(R.string.OK_string)), new LoadBooksRetryClickListener(this));
            	return builder.create();
            }
            
            case 13:
            {
            	System.out.println("DIALOG_PW_TOO_SHORT");
            	
            	builder.setTitle(LocalizedStrings.localize(getString(R.string.password_too_short)));
            	builder.setNegativeButton(LocalizedStrings.localize(getString(R.string.OK_string)), new LoadBooksDialogOkListener(this));
            	return builder.create();
            }
            
            case 14:
            {
            	System.out.println("DIALOG_PW_SAME");
            	
            	builder.setTitle(LocalizedStrings.localize(getString(R.string.password_choose_new)));
            	builder.setNegativeButton(LocalizedStrings.localize(getString(R.string.OK_string)), new LoadBooksOkListener(this));
            	return builder.create();
            }
            
            case 15:
            {
            	System.out.println("DIALOG_PW_SAME");
            	
            	builder.setTitle(LocalizedStrings.localize(getString(R.string.password_change_success)));
            	builder.setNegativeButton(LocalizedStrings.localize(getString(R.string.OK_string)), new LoadBooksNoOpListener(this));
            	return builder.create();
            }
            
            case 16:
            {
            	System.out.println("DIALOG_PW_SAME");
            	
            	TextView tv = new TextView(this);
            	tv.setText(LocalizedStrings.localize(getString(R.string.passwor_change_trylater)));
            	tv.setGravity(Gravity.RIGHT);
            	
            	builder.setTitle(LocalizedStrings.localize(getString(R.string.password_change_fail)));
            	builder.setView(tv);
            	builder.setNegativeButton(LocalizedStrings.localize(getString(R.string.OK_string)), new LoadBooksEmptyClickListener(this));
            	return builder.create();
            }
            
            // Tells the user to check the old password; its OK listener is
            // LoadBooksShowDialog5Listener.
            case 17:
            {
            	System.out.println("DIALOG_PW_SAME");
            	
            	TextView tv = new TextView(this);
            	tv.setText(LocalizedStrings.localize(getString(R.string.verify_old_pw)));
            	tv.setGravity(Gravity.RIGHT);
            	
            	builder.setTitle(LocalizedStrings.localize(getString(R.string.password_change_fail)));
            	builder.setView(tv);
            	builder.setNegativeButton(LocalizedStrings.localize(getString(R.string.OK_string)), new LoadBooksShowDialog5Listener(this));
            	return builder.create();
            }
            
            case 7:
        	{
        		// Unlike the other cases, this returns a horizontal ProgressDialog stored in a
        		// field, so the download code can update its progress.
        		downloadProgressDialog = new ProgressDialog(this);
        		downloadProgressDialog.setMessage(LocalizedStrings.localize(getString(R.string.download_in_progress)));
        		downloadProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        		downloadProgressDialog.setCancelable(false);
        		return downloadProgressDialog;
        	}
        }
        
        return builder.create();
    }
	
	/**
	 * The password dialog is created once and reused, so its three fields are cleared before every
	 * display, and typed passwords do not stay on screen.
	 */
	@Override
	protected void onPrepareDialog(int id, Dialog dialog)
	{
		switch (id)
		{
			case 5:
		    {
		    	EditText oldPW = (EditText) dialog.findViewById(R.id.oldpw_ET);
		    	oldPW.setText("");
		    	
		    	EditText newPW = (EditText) dialog.findViewById(R.id.newpw_ET);
		    	newPW.setText("");
		    	
		    	EditText newPW2 = (EditText) dialog.findViewById(R.id.newpw_ET2);
		    	newPW2.setText("");   	
		    }
		}
	}
}
