/*
 * Shows one library's books as a shelf grid of cover images and handles downloading and unpacking
 * a chosen book. onCreate reads the user's rows from BookDatabase into books, clears the unzip
 * scratch folder, then builds a TableLayout of three-cover shelf rows separated by spacer rows,
 * loading each cover on its own thread. A download runs through DownloadTask, which shows managed
 * dialog 7 for progress. Once the file exists under the library folder, the task hands it to a
 * background unzip runnable and shows progressDialog meanwhile. Error and password messages are
 * built by onCreateDialog from numeric ids, each with one OK button and its own listener.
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
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import app.app.app.LocalizedStrings;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class sampleBooksActivity extends Activity {
    /**
     * Filled by loadBooks in database order; a cover's view tag is its index here, r*3+b.
     */
    ArrayList<BookItem> books = new ArrayList<BookItem>();
	private BookAdapter bookAdapter;
	private ProgressBar progressBar;
	ProgressDialog progressDialog;
	private ProgressDialog downloadDialog;
	public TableLayout bookTable;
	/**
	 * Absolute path of the app's private files directory. The unzip scratch folder and each
	 * library's book folders are built under it.
	 */
	String filesDirPath; 
	View libraryLayout;
	private PopupWindow popupWindow;
	private String userId;
	private Bundle savedState;
	/**
	 * Book that DownloadTask.onPostExecute uses to work out where the downloaded file should be
	 * and where to unzip it. It must be set before a download finishes.
	 */
	BookItem selectedBook;
	
	private ArrayList<BookItem> bookList = new ArrayList<BookItem>();
	/**
	 * Ids of the loaded books, kept in the same order as books.
	 */
	private ArrayList<Integer> bookIds = new ArrayList<Integer>();
	private int unusedCounter =0;
	
	private ProgressDialog signOutDialog;
	
    /**
     * Selects which library's rows loadBooks reads and names the folder under filesDirPath that
     * downloads are unzipped into.
     */
    String libraryId;
	Activity activity;
	private boolean unusedFlag = true;
	Context context;
    
	public static String fileNameOf(String url)
    {
        return url.replaceFirst(".*/([^/?]+).*", "$1");
    }
	
	/**
	 * Null check, so this is harmless when no popup has been created.
	 */
	private void dismissPopup()
	{
		if (popupWindow !=null) {
  			popupWindow.dismiss();
  		}
	}

	/**
	 * Returns at once; the download, its progress dialog and the follow-up unzip all happen inside
	 * DownloadTask.
	 */
	final void downloadFile(String fileUrl, String filePath){
		new DownloadTask().execute(fileUrl, filePath);
		return;
	}
	
    /**
     * Any previous output folder is deleted first, so files from an earlier extraction cannot mix
     * with the new ones. The password is applied only when the archive reports itself encrypted. A
     * ZipException is printed and swallowed, so the caller gets no signal that extraction failed.
     */
    final void extractBook(String filePath, String unzippedPath, String password) {
    	File bUnZipDirDir = new File(unzippedPath);
    	if(bUnZipDirDir.exists()) {
    		deleteRecursively(bUnZipDirDir);
    	}
    	try {
            ZipFile zipFile = new ZipFile(filePath);
            if (zipFile.isEncrypted()) {
                zipFile.setPassword(password);
            }
            zipFile.extractAll(unzippedPath);
        } catch (ZipException e1) {

            e1.printStackTrace();
        }
    }
    
	/**
	 * Appends one BookItem per database row for libraryId to books, and the row's id to bookIds,
	 * in cursor order. Calling it twice would add duplicates, because neither list is cleared
	 * first.
	 */
	private void loadBooks() {
		//get data from local book database
		BookDatabase bdbHandler = new BookDatabase(this, userId);
		bdbHandler.open();
		Cursor cursor = bdbHandler.queryBooksByUser(libraryId);
		// The cursor is walked by count rather than by checking moveToNext, so an empty result
		// simply skips the loop.
		cursor.moveToFirst();
		int bookCount = cursor.getCount();
		for (int i = 0; i < bookCount; i++) { 
			Integer bookId = cursor.getInt(cursor.getColumnIndex("id"));
			String title = cursor.getString(cursor.getColumnIndex("title"));
			String author = cursor.getString(cursor.getColumnIndex("author"));
			String password = cursor.getString(cursor.getColumnIndex("password"));
			// keeps the stored value if decryption fails
			String originalpassword = password;
			try {
				originalpassword = PasswordCipher.decrypt(password);
			} catch (Exception e1) {
				System.out.println("password simple crypto didn't work");
				System.out.println("Exception: e1 " + e1.getMessage());
				e1.printStackTrace();
			}
			String fileName = cursor.getString(cursor.getColumnIndex("file_name"));
			String coverImage = cursor.getString(cursor.getColumnIndex("cover_image")); 
			String dateString = cursor.getString(cursor.getColumnIndex("date")); 
			String url = cursor.getString(cursor.getColumnIndex("url")); 
			// Only a stored 1 counts as true; any other value gives false.
			boolean lang = (cursor.getInt(cursor.getColumnIndex("language")) == 1) ? true : false;
        	String itemFormat = cursor.getString(cursor.getColumnIndex("item_format"));
        	int autoSubscription = cursor.getInt(cursor.getColumnIndex("idautosub"));
        	String expiry = cursor.getString(cursor.getColumnIndex("expiry"));
			
			// Dates are stored as day/month/year, for example "05/03/2012". A string that cannot
			// be parsed leaves date null, and the book is still added.
			DateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
			Date date = null;
			try {
				date = sdf.parse(dateString);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			BookItem b = new BookItem(bookId, title, author, originalpassword, coverImage, date, lang, itemFormat, url, libraryId, fileName, autoSubscription,expiry );
			books.add(b); 
        	bookIds.add(bookId);
			cursor.moveToNext();
		}
		cursor.close();
		bdbHandler.close();
	}
	
	private void cleanup() {
		
	}
	
	/**
	 * Depth-first delete: files are removed, subfolders are handled by recursion, and then the
	 * path itself is deleted. Only that last delete decides the return value; failures on children
	 * are ignored. A path that does not exist goes straight to path.delete(), which gives false.
	 */
	public boolean deleteRecursively(File path) { 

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
		return(path.delete());
	}
	
	// Re-Map the Android "Back" button to send ALL
    // back button events to this Activity
	public void onBackPressed() {
		// The activity is finished first, so launching iKitab replaces this screen instead of
		// stacking on top of it.
		activity.finish();
		Intent i = new Intent(activity, iKitab.class);
		int requestCode = 0;
		startActivityForResult(i, requestCode);
	}
    
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	
        setContentView(R.layout.main);
    	 
        // Fixed library id; it decides which books are listed and which folder downloads are
        // unzipped into.
        libraryId = "212716";

        context = this;
        activity = this;
        
        libraryLayout = findViewById(R.id.lib_lin);
        
        progressDialog = new ProgressDialog(context); 
        progressDialog.setCancelable(false);
		// set the message for the progress dialog 
  		progressDialog.setMessage(LocalizedStrings.localize(getString(R.string.open_in_progress)));
  		
  		//initialise the progress dialog
		signOutDialog = new ProgressDialog(context); 
		signOutDialog.setCancelable(false);
  		// set the message for the progress dialog 
		signOutDialog.setMessage(LocalizedStrings.localize(getString(R.string.signout_in_progress)));
    	
  		//progress bar
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        
        // The user id used to open BookDatabase comes from the application's getSelectedBook().
        userId = ((iKitabApp)getApplication()).getSelectedBook();
        
        File f = this.getFilesDir();
        filesDirPath = f.getAbsolutePath();
        System.out.println("filesDir absolute path " + filesDirPath);
        
        String unZipDirName = "BookUnZipDir";
        String unZipDirPath = filesDirPath + "/" + unZipDirName;
  		File bUnZipDirDir = new File(unZipDirPath);
  		
  		if (bUnZipDirDir.exists()) { //clear out unzip directory before using it
  			deleteRecursively(bUnZipDirDir);
  		}
    	
        // This must run before the adapter and the shelf grid are built, since both read books.
        loadBooks();
        
        bookAdapter = new BookAdapter(this, R.layout.main, books);
        
        Configuration config = getResources().getConfiguration();        
        int screenType = 1;
        System.out.println("screenType: " + screenType);
        
        // With no books, the table is left as the layout defines it and no shelf rows are added.
        if(books.size()!=0) {
        	bookTable = (TableLayout) findViewById(R.id.table);
        	int rows;
        	
        	// Three covers fit on a shelf, plus two spare shelves, with at least eight. For
        	// example, 10 books gives 10/3+2 = 5, which is raised to 8; 25 books gives 8+2 = 10.
        	rows=books.size()/3+2;
        	 if (rows<8)
            	rows = 8;

             // Each pass adds a shelf row and then a spacer row, so the table gains two children
             // per shelf.
             for (int r=0;r<rows;r++) {

             	TableRow row = new TableRow(this);
            	// Shelf rows get ids starting at 100, one per shelf index.
            	row.setId(100+r);
  
               	TableLayout.LayoutParams tableRowParams =  
                 new TableLayout.LayoutParams
            		(TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.WRAP_CONTENT, 2);
               	
                	 for(int b=0; b<3; b++) { 
                		    System.out.println("array index " +r*3 + b);
                		    // Bounds guard: on the last shelves the columns past the end of books
                		    // get no image. For example, with 7 books, row 2 keeps only column 0
                		    // (index 6).
                		    if(books.size()>r*3+b) { 
	                	    	String url = books.get(b + (r*3)).getUrl();
	                	    	URL url2 = null;
	                	    	try {
	                				url2 = new URL(url);
	                			} catch (MalformedURLException e) {
	                				e.printStackTrace();
	                			}

	                			ImageView im;
                			
                			im = new ImageView(this);
                			// The tag stores the book's index into books, so the click listener
                			// can find which book was tapped.
                			im.setTag(r*3 + b);
                			im.setOnClickListener(new SampleBookClickListener(this));
                			// The cover is fetched off the UI thread; a malformed address leaves it
                			// empty.
                			if (url2 != null) {
                				// Each cover is fetched on its own thread, so the grid is shown
                				// before the images arrive.
                				new Thread(new SampleCoverTask(im, url2)).start();
                			}
                			
                			TableRow.LayoutParams params = new TableRow.LayoutParams();
                			// Anchors each cover to the bottom middle of its cell, so it sits on
                			// the shelf.
                			params.gravity = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;
                			im.setLayoutParams(params);
                			row.addView(im); 
                		    }
                	    	row.setBackgroundResource(R.drawable.test4);
                	 }
                	 	// A 25-pixel bottom margin for the shelf row.
                	 	tableRowParams.setMargins(0, 0, 0, 25);
                     row.setLayoutParams(tableRowParams);
                     
                     bookTable.addView(row, tableRowParams);

                     // spacer row between shelf rows
                     TableRow rownew = new TableRow(this);
                     
                     rownew.setBackgroundResource(R.drawable.test1);
                     // The same params object is reused, with its margins reset to zero, for the
                     // spacer row.
                     tableRowParams.setMargins(0, 0, 0, 0);
 
                     rownew.setLayoutParams(tableRowParams);

                     // adding the spacer row to the TableLayout
                     bookTable.addView(rownew, tableRowParams);

             	}
             // Stretches the columns to share the table's width, so the three covers spread across
             // the screen.
             bookTable.setStretchAllColumns( true );
        }

        
        // The loading bar is hidden once the grid has been built, or straight away when there are
        // no books.
        progressBar.setVisibility(ProgressBar.GONE);
       	System.out.println("array of books " + books.size());
 	
    }
    
    @Override
	protected Dialog onCreateDialog(int id) {
    	AlertDialog.Builder builder = new AlertDialog.Builder(context);
        switch (id) {
        case 1:
        	System.out.println("DIALOG_CONNECTION_FAILED_SYNC");
    		TextView myMsg3 = new TextView(this);
        	myMsg3.setText(LocalizedStrings.localize(getString(R.string.conn_sync_fail)));
        	myMsg3.setGravity(Gravity.RIGHT);
        	
        	builder.setTitle(LocalizedStrings.localize(getString(R.string.conn_fail)));
       	  
        	builder.setView(myMsg3);
        	builder.setNegativeButton(LocalizedStrings.localize(getString(R.string.OK_string)), new SampleBooksCloseListener(this));
       	  
       	  return builder.create();
        // Schedules the exit on the UI thread; no dialog is shown.
        case 4:
            // Returns null, so nothing is shown; showDialog(4) only schedules the exit.
            libraryLayout.post(new SampleBooksExitRunnable(this));
            return null;
       case 6:
        	System.out.println("DIALOG_SIGNOUT_FAILED");
    		TextView myMsg = new TextView(this);
        	myMsg.setText(LocalizedStrings.localize(getString(R.string.try_later)));
        	myMsg.setGravity(Gravity.RIGHT);
        	
        	builder.setTitle(LocalizedStrings.localize(getString(R.string.singout_fail)));
       	  
        	builder.setView(myMsg);
        	builder.setNegativeButton(LocalizedStrings.localize(getString(R.string.OK_string)), new SampleBooksDismissClickListener(this));
       	  
       	  return builder.create();
        case 2:
        	System.out.println("DIALOG_SYNC_WS_ERROR");
    		TextView myMsg4 = new TextView(this);
        	myMsg4.setText(LocalizedStrings.localize(getString(R.string.sync_error_trylater)));
        	myMsg4.setGravity(Gravity.RIGHT);
        	
        	builder.setTitle(LocalizedStrings.localize(getString(R.string.sync_error)));
       	  
        	builder.setView(myMsg4);
        	builder.setNegativeButton(LocalizedStrings.localize(getString(R.string.OK_string)), new SampleBooksNoOpListener2(this));
       	  
       	  return builder.create();
       case 8:
        	System.out.println("DIALOG_CONNECTION_FAILED_SIGNOUT");
    		TextView myMsg2 = new TextView(this);
        	myMsg2.setText(LocalizedStrings.localize(getString(R.string.check_conn)));
        	myMsg2.setGravity(Gravity.RIGHT);
        	
        	builder.setTitle(LocalizedStrings.localize(getString(R.string.conn_fail)));
       	  
        	builder.setView(myMsg2);
        	builder.setNegativeButton(LocalizedStrings.localize(getString(R.string.OK_string)), new SampleBooksDismissListener2(this));
       	  
       	  	return builder.create();
          case 9:
        	  System.out.println("DIALOG_CONNECTION_FAILED_PASSWORD");
      		TextView myMsg5 = new TextView(this);
          	myMsg5.setText(LocalizedStrings.localize(getString(R.string.check_conn)));
          	myMsg5.setGravity(Gravity.RIGHT);
          	
          	builder.setTitle(LocalizedStrings.localize(getString(R.string.conn_fail)));
         	  
          	builder.setView(myMsg5);
          	builder.setNegativeButton(LocalizedStrings.localize(getString(R.string.OK_string)), new SampleBooksNoOpListener(this));
         	  
         	  return builder.create();

        case 7:
        	// Kept in a field because DownloadTask.onProgressUpdate writes to it.
        	// DownloadTask.onPreExecute shows id 7 first, so this field is set before any progress
        	// arrives.
        	downloadDialog = new ProgressDialog(this);
        	downloadDialog.setMessage(LocalizedStrings.localize(getString(R.string.download_in_progress)));
        	downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL); 
        	downloadDialog.setCancelable(false);
        	return downloadDialog;
        case 13:
    	      System.out.println("DIALOG_PW_TOO_SHORT");
    	      builder.setTitle(LocalizedStrings.localize(getString(R.string.password_too_short)));
    	      builder.setNegativeButton(LocalizedStrings.localize(getString(R.string.OK_string)), new SampleBooksCancelDialogClickListener(this));
    	      return builder.create();
    	   case 12:
    	      System.out.println("DIALOG_PW_MISMATCH");
    	      builder.setTitle(LocalizedStrings.localize(getString(R.string.password_mismatch)));
    	      builder.setNegativeButton(LocalizedStrings.localize(getString(R.string.OK_string)), new SampleBooksRetryDialogClickListener(this));
    	      return builder.create();   
    	   case 14:
    	      System.out.println("DIALOG_PW_SAME");
    	      builder.setTitle(LocalizedStrings.localize(getString(R.string.password_choose_new)));
    	      builder.setNegativeButton(LocalizedStrings.localize(getString(R.string.OK_string)), new SampleBooksShowDialog5Listener(this));
    	      return builder.create();

    	   case 15:
    	      System.out.println("DIALOG_PW_SAME");
    	      builder.setTitle(LocalizedStrings.localize(getString(R.string.password_change_success)));
    	      builder.setNegativeButton(LocalizedStrings.localize(getString(R.string.OK_string)), new SampleBooksCancelListener(this));
    	      return builder.create();
    	      
    	   case 16:
    	      System.out.println("DIALOG_PW_SAME");
     	    TextView myMsg7 = new TextView(this);
        	myMsg7.setText(LocalizedStrings.localize(getString(R.string.passwor_change_trylater)));
        	myMsg7.setGravity(Gravity.RIGHT);
        	
        	builder.setTitle(LocalizedStrings.localize(getString(R.string.password_change_fail)));
       	  
        	builder.setView(myMsg7);
    	      builder.setNegativeButton(LocalizedStrings.localize(getString(R.string.OK_string)), new SampleBooksDismissListener(this));
    	      return builder.create();
 	   case 17:
  	      System.out.println("DIALOG_PW_SAME");
  	    TextView myMsg8 = new TextView(this);
        myMsg8.setText(LocalizedStrings.localize(getString(R.string.verify_old_pw)));
    	myMsg8.setGravity(Gravity.RIGHT);
    	
    	builder.setTitle(LocalizedStrings.localize(getString(R.string.password_change_fail)));
   	  
    	builder.setView(myMsg8);
  	      builder.setNegativeButton(LocalizedStrings.localize(getString(R.string.OK_string)), new SampleBooksDialogListener2(this));
  	      return builder.create();
	   case 10:
  	      System.out.println("DIALOG_SYNC_WS_ERROR");
  		    TextView myMsg6 = new TextView(this);
        myMsg6.setText(LocalizedStrings.localize(getString(R.string.passwor_change_trylater)));
    	myMsg6.setGravity(Gravity.RIGHT);
    	
    	builder.setTitle(LocalizedStrings.localize(getString(R.string.password_change_fail)));
   	  
    	builder.setView(myMsg6);
  	      builder.setNegativeButton(LocalizedStrings.localize(getString(R.string.OK_string)), new SampleBooksDialogListener(this));
  	      return builder.create();
        case 11:
        	System.out.println("DIALOG_MISSING_FIELDS");
    		TextView myMsg16 = new TextView(this);
        	myMsg16.setText(LocalizedStrings.localize(getString(R.string.enter_all_fields)));
        	myMsg16.setGravity(Gravity.RIGHT);
        	builder.setTitle(LocalizedStrings.localize(getString(R.string.missing_fields)));
        	builder.setView(myMsg16);
        	builder.setNegativeButton(LocalizedStrings.localize(getString(R.string.OK_string)), new SampleBooksDialog5ClickListener(this));
        	return builder.create();
        }
// Reached only for ids without a case: a dialog with no title, message or buttons.
return builder.create();
}

    /**
     * Menu item id 1 matches case 1 in onOptionsItemSelected.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
		boolean result = super.onCreateOptionsMenu(menu);

		// Add the items for our menu
		menu.add(0, 1, 0, LocalizedStrings.localize(getString(R.string.back)));

		return result;
	}
    
    @Override
	protected void onDestroy() {
		super.onDestroy();
		dismissPopup();
		cleanup();
		progressDialog.dismiss();
		signOutDialog.dismiss();
	}
    
    public boolean onOptionsItemSelected(MenuItem item) {

		// Handle item selection
		switch (item.getItemId()) {
		
		case 1:
			// Menu item 1 ("back") goes through dialog 4, which posts the exit.
			showDialog(4);
			return super.onOptionsItemSelected(item);
		default:
			return super.onOptionsItemSelected(item);
		}
	}
    
	
	@Override
	protected void onPause() {
		System.out.println("onResume executed");

	    System.out.println("onPause");
	    super.onPause();
	    cleanup();

        // hide rather than dismiss, so the dialog can be shown again after resume; onDestroy
        // dismisses it for good.
        progressDialog.hide();

	    System.out.println("onPause executed ");
	}
	
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		  switch (id) {
		  case 5:
		    EditText text0 = (EditText) dialog.findViewById(R.id.oldpw_ET);
		    text0.setText("");
		    EditText text1 = (EditText) dialog.findViewById(R.id.newpw_ET);
		    text1.setText("");
		    EditText text2 = (EditText) dialog.findViewById(R.id.newpw_ET2);
		    text2.setText("");

		    break;

		  }
		}	
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Clears the bundle kept by onSaveInstanceState once state has been restored.
		savedState = null;
	}

	@Override
	protected void onResume() {
	    System.out.println("onResume");
		super.onResume();
		((iKitabApp)getApplication()).setTocJumpPending(false);
		((iKitabApp)getApplication()).setSearchActive(false);
		((iKitabApp)getApplication()).setBookmarkJumpPending(false);
        
        String unZipDirName = "BookUnZipDir";
        String unZipDirPath = filesDirPath + "/" + unZipDirName;
  		File bUnZipDirDir = new File(unZipDirPath);
		if (bUnZipDirDir.exists()) { //clear out unzip directory before using it
			deleteRecursively(bUnZipDirDir);
		}

 	   System.out.println("onResume executed");
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keeps a reference to the outgoing bundle until onRestoreInstanceState clears it.
		savedState = outState;
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		cleanup();
	}
	
	/**
	 * Takes two strings, the source URL and the file path to write. Progress is sent as a
	 * whole-number percentage string, and the result is always null.
	 */
	class DownloadTask extends AsyncTask<String, String, String> {
		final sampleBooksActivity outer = sampleBooksActivity.this;

        @Override
        protected String doInBackground(String... aurl) {
        	
        	System.out.println("doInBackground");
        	// Read before the try block, so the catch handler can delete a partly written file at
        	// this path.
        	String filePath = aurl[1];
        	try {

        	    URL url = new URL(aurl[0]);

        	    URLConnection conexion = url.openConnection();
        	    conexion.connect();
        	    // this will be useful so that you can show a typical 0-100% progress bar
        	    int lenghtOfFile = conexion.getContentLength();

        	    // downloading the file
        	    InputStream input = new BufferedInputStream(url.openStream());
        	    OutputStream output = new FileOutputStream(filePath);

        	    byte buffer[] = new byte[1024];
        	    int count;
        	    long total = 0;
        	    
        	    while ((count = input.read(buffer)) != -1) {
        	        // The percentage is total*100/length. For example, 51200 of 204800 bytes gives
        	        // "25". The product is a long, so large files do not overflow.
        	        total += count;
        	        // publishing the progress....
        	        publishProgress(""+(int)((total*100)/lenghtOfFile));
        	        // writing buffer to file
        	        output.write(buffer, 0, count);
        	    }
        	    // closing streams
        	    output.flush();
        	    output.close();
        	    input.close();

        	} catch (Exception e) {
				e.printStackTrace();

				//remove partially downloaded file
				File fileToDelete = new File(filePath);
				System.out.println("doInBackground Exception caught");
				fileToDelete.delete();
			}
        	// Always null; onPostExecute ignores it and checks the file on disk instead.
        	return null;

        }
        @Override
        protected void onPreExecute() {
             super.onPreExecute();
             // Runs on the UI thread before doInBackground, so downloadDialog exists before the
             // first progress update.
             showDialog(7);
        }

        @Override
        protected void onProgressUpdate(String... progress) {
               // Parses the percentage string from doInBackground and moves the horizontal bar to
               // it.
               downloadDialog.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        protected void onPostExecute(String unused) {
        	// Resets the bar to zero, so the cached dialog starts from zero the next time it is
        	// shown.
        	downloadDialog.setProgress(0);
       	 	dismissDialog(7);

		    // Books are unpacked under filesDirPath/libraryId.
		    String unzipToFolderPath =  filesDirPath + "/" + libraryId; 		 //unzip to folder    
		    // Strips the extension; the name must contain a dot. For example, "book.zip" becomes
		    // "book", so the path checked is filesDirPath/212716/book/book.zip. A download saved
		    // to any other path is not found here.
		    String fileName =selectedBook.getFileName().substring(0,selectedBook.getFileName().lastIndexOf("."));
		    String filePath = unzipToFolderPath + "/" + fileName + "/" + selectedBook.getFileName();
		    File file = new File(filePath);
		    // Unzipping starts only if the file is where this path expects it; otherwise nothing
		    // more happens.
		    if (file.exists()==true) {
			 progressDialog.show();
			 // Unzipping runs on its own thread while progressDialog stays on screen.
			 Thread c = new Thread(new SampleBookUnzipRunnable(this,filePath, unzipToFolderPath, fileName));
			 	c.start();
		    }
		              
        }
	}
	
}
