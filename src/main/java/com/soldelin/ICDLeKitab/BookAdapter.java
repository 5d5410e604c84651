/*
 * Supplies the rows of a book shelf list, where each row shows the cover image stored on the
 * device for one BookItem. There is one constructor per hosting screen. Each stores that screen,
 * the shared list and a fallback cover, and two of them turn on sampleMode. getView chooses
 * between two path rules by sampleMode and, within each rule, reads the id from whichever screen
 * reference was set. The list handed in is the same object given to ArrayAdapter, so changes made
 * through either are seen by both.
 */
package com.soldelin.ICDLeKitab;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.io.IOException;
import java.util.ArrayList;

public class BookAdapter extends ArrayAdapter<BookItem> {
	
	
	/**
	 * Only the reference matching the constructor used is set (the sample library also as
	 * libraryActivity), and all the others stay null.
	 */
	private iKitabLibrary libraryActivity;
	private iKitabSampleLibrary sampleLibrary;
	private loadBooksActivity loadBooksActivityRef;
	private loadBooksActivityTest loadBooksTestActivityRef;
	private restoreBooksActivity restoreActivityRef;
	private sampleBooksActivity sampleActivityRef;
	
    /**
     * Created from the hosting screen in every constructor; getView uses it to inflate the
     * shelf_book layout for new rows.
     */
    private final LayoutInflater inflater;
    /**
     * Same list object passed to the ArrayAdapter superclass; getView indexes it by position.
     */
    private ArrayList<BookItem> books;
    /**
     * Fallback cover that each constructor decodes from the asset no-image.gif, or from the
     * unknown_cover resource when that asset cannot be opened.
     */
    private Bitmap defaultCover;
    /**
     * When true, getView builds cover paths under the sample library's id; otherwise under the
     * user's id.
     */
    private Boolean sampleMode = false;

    /**
     * Library screen constructor: sampleMode stays false, so getView keys cover paths by
     * libraryActivity.userId.
     */
    public BookAdapter(iKitabLibrary activity, int resource,
			ArrayList<BookItem> objects) {
		super(activity, resource, objects);
		sampleMode = false;
		inflater = LayoutInflater.from(activity);        
		this.libraryActivity = activity;
		this.books = objects;

        
        try {
        
		// Opening the asset is the step that can throw IOException; the decoded drawable's bitmap
		// is what gets kept.
		Drawable temp=BitmapDrawable.createFromStream( libraryActivity.getAssets().open("no-image.gif"), null);
		defaultCover =((BitmapDrawable)temp).getBitmap();

		} catch (IOException e) {
            // Reached only when the asset cannot be opened, and falls back to the bundled
            // unknown_cover image.
            defaultCover = BitmapFactory.decodeResource(activity.getResources(), R.drawable.unknown_cover);
        }
        
	}

    
 
	
    /**
     * Sample library constructor: the screen goes into both sampleLibrary and libraryActivity and
     * sampleMode stays false, so getView takes the non-sample branch and reads
     * libraryActivity.userId.
     */
    public BookAdapter(iKitabSampleLibrary activity, int resource,
			ArrayList<BookItem> objects) {
		super(activity, resource, objects);
		sampleMode = false;
		System.out.println("BookAdapter iKitabSampleLibrary");
		System.out.println("BookAdapter iKitabSampleLibrary");
		System.out.println("BookAdapter iKitabSampleLibrary");
		
		inflater = LayoutInflater.from(activity);        
		this.sampleLibrary = activity;
		this.libraryActivity = activity;
		this.books = objects;
        try {
            
    		Drawable temp=BitmapDrawable.createFromStream( sampleLibrary.getAssets().open("no-image.gif"), null);
    		defaultCover =((BitmapDrawable)temp).getBitmap();

    		} catch (IOException e) {
                defaultCover = BitmapFactory.decodeResource(activity.getResources(), R.drawable.unknown_cover);
                e.printStackTrace();
            }
	}
    
    
    /**
     * Load screen constructor: only loadBooksActivityRef is set, so getView's chain falls through
     * to its userName.
     */
    public BookAdapter(loadBooksActivity activity, int resource,
			ArrayList<BookItem> objects) {
		super(activity, resource, objects);
		sampleMode = false;
		
		inflater = LayoutInflater.from(activity);        
		this.loadBooksActivityRef = activity;
		this.books = objects;
        
        try {
        
		Drawable temp=BitmapDrawable.createFromStream( loadBooksActivityRef.getAssets().open("no-image.gif"), null);
		defaultCover =((BitmapDrawable)temp).getBitmap();

		} catch (IOException e) {
            defaultCover = BitmapFactory.decodeResource(activity.getResources(), R.drawable.unknown_cover);
        }
        
	}
    
    
    
    /**
     * This is a sample-mode adapter: getView reads the sample library's id from this screen.
     */
    public BookAdapter(loadBooksActivityTest activity, int resource,
			ArrayList<BookItem> objects) {
		super(activity, resource, objects);
		sampleMode = false;
		// This assignment overrides the one above, so the adapter runs in sample mode. Because
		// sampleActivityRef stays null, getView reads loadBooksTestActivityRef.userName.
		sampleMode = true;
		inflater = LayoutInflater.from(activity);        
		this.loadBooksTestActivityRef = activity;
		this.books = objects;
        
        try {
        
		Drawable temp=BitmapDrawable.createFromStream( loadBooksTestActivityRef.getAssets().open("no-image.gif"), null);
		defaultCover =((BitmapDrawable)temp).getBitmap();

		} catch (IOException e) {
            defaultCover = BitmapFactory.decodeResource(activity.getResources(), R.drawable.unknown_cover);
        }
        
	}
    
    
    /**
     * Restore screen constructor: libraryActivity and loadBooksActivityRef are both null, so
     * getView reads restoreActivityRef.username.
     */
    public BookAdapter(restoreBooksActivity activity, int resource,
			ArrayList<BookItem> objects) {
		super(activity, resource, objects);
		sampleMode = false;
		
		inflater = LayoutInflater.from(activity);        
		this.restoreActivityRef = activity;
		this.books = objects;
        
        try {
        
		Drawable temp=BitmapDrawable.createFromStream( restoreActivityRef.getAssets().open("no-image.gif"), null);
		defaultCover =((BitmapDrawable)temp).getBitmap();

		} catch (IOException e) {
            defaultCover = BitmapFactory.decodeResource(activity.getResources(), R.drawable.unknown_cover);
        }
        
	}
    
    
    
    /**
     * The sample shelf's adapter, also in sample mode.
     */
    public BookAdapter(sampleBooksActivity activity, int resource,
			ArrayList<BookItem> objects) {
		super(activity, resource, objects);
		sampleMode = false;
		// Sample mode with sampleActivityRef set, so getView keys cover paths by its libraryId.
		sampleMode = true;
		inflater = LayoutInflater.from(activity);        
		this.sampleActivityRef = activity;
		this.books = objects;
        
        try {
        
		Drawable temp=BitmapDrawable.createFromStream( this.sampleActivityRef.getAssets().open("no-image.gif"), null);
		defaultCover =((BitmapDrawable)temp).getBitmap();

		} catch (IOException e) {
            defaultCover = BitmapFactory.decodeResource(activity.getResources(), R.drawable.unknown_cover);
        }
        
	}
    
    
    

    /*
     * Create a new "row" view in the list.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        
        // use an already created view or inflate a new one from the template file
    	View row = convertView;
        // A recycled row already carries its holder in its tag, so inflation and the view lookup
        // happen only for new rows.
        if (row == null) {
        	row = inflater.inflate(R.layout.shelf_book, parent, false);
            CoverViewHolder holder = new CoverViewHolder();
            // The cover ImageView is the view with id title in shelf_book.
            holder.cover = (ImageView)row.findViewById(R.id.title);
            row.setTag(holder);
        }

        // populate the holder items for this row
        CoverViewHolder holder = (CoverViewHolder)row.getTag();
        // position comes from the list view and must be within books; an out-of-range index throws
        // IndexOutOfBoundsException.
        BookItem book = books.get(position);     
        
        // Only the cover below is written to a view; these two holder fields are just refreshed
        // for the row.
        holder.title = String.valueOf(book.getId());
        holder.author = book.getTitle();
        
        
        String urlPath = "";
        String fileName = "";
        String filePath = "";
        String bookId = "";
        
        /*
         *  Sample book library
         */
        if ( sampleMode == true) {
 
        	urlPath = sampleBooksActivity.fileNameOf(book.getUrl());
        	fileName = book.getFileName();
        	// Cuts from the last dot on, so story.epub becomes story. A name without a dot makes
        	// lastIndexOf return -1 and substring throw StringIndexOutOfBoundsException.
        	fileName = fileName.substring(0, fileName.lastIndexOf("."));
        	filePath = getContext().getFilesDir().getAbsolutePath() ;
        	// sampleActivityRef is used when set; otherwise the test screen's userName is read,
        	// which is the case for the loadBooksActivityTest constructor.
        	bookId = sampleActivityRef != null ? sampleActivityRef.libraryId : loadBooksTestActivityRef.userName ;
        	// The result is filesDir/bookId/fileName/urlPath. For example, bookId 7, file
        	// story.epub and urlPath cover.jpg give filesDir followed by /7/story/cover.jpg.
        	filePath += "/" ;
        	filePath += bookId ;
        	filePath += "/" ;
        	filePath += fileName ;
        	filePath += "/" ;
        	filePath += urlPath ;

        	
        } else {
        	
        // Outside sample mode the path is keyed by the user's id instead of libraryId.
        urlPath = iKitabLibrary.getFileName(book.getUrl());
        fileName = book.getFileName();
        fileName = fileName.substring(0, fileName.lastIndexOf("."));
        
        filePath = getContext().getFilesDir().getAbsolutePath() ;
        // The chain checks libraryActivity first (set by the library and sample library
        // constructors), then loadBooksActivityRef, and otherwise uses restoreActivityRef.
        bookId = libraryActivity != null ? libraryActivity.userId
        		: loadBooksActivityRef != null ? loadBooksActivityRef.userName : restoreActivityRef.username ;
        filePath += "/" ;
        filePath += bookId ;
        filePath += "/" ;
        filePath += fileName ;
        filePath += "/" ;
        filePath += urlPath ;
        
        }
        
        // createFromPath returns null when the file is missing or cannot be decoded. Setting a
        // null drawable leaves the cover empty, which also clears any image left on a recycled
        // row.
        Drawable cover = Drawable.createFromPath(filePath);
        holder.cover.setImageDrawable(cover);
        
        return row;        
    }
}
