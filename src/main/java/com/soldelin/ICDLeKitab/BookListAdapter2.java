/*
 * Turns a list of BookCover entries into shelf rows for one of three host activities. The three
 * constructors differ only in which host field they fill. Each constructor loads a placeholder
 * bitmap from the no-image.gif asset, or from the unknown_cover drawable if the asset cannot be
 * opened. getView reuses recycled rows through a CoverViewHolder kept as the view's tag, stores
 * the entry's id in the holder and shows the placeholder.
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

public class BookListAdapter2 extends ArrayAdapter<BookCover>
{
	private ArrayList<BookCover> books;
	private final LayoutInflater inflater;
	/**
	 * A placeholder bitmap shared by every row, decoded once per adapter in the constructor.
	 */
	private Bitmap cover;
	/**
	 * Only one of library, sampleLibrary and restoreActivity is set, matching the constructor
	 * used; the other two stay null.
	 */
	private iKitabLibrary library;
	private iKitabSampleLibrary sampleLibrary;
	private restoreBooksActivity restoreActivity;

	public BookListAdapter2(iKitabLibrary context, int textViewResourceId, ArrayList<BookCover> books)
	{
		super(context, textViewResourceId, books);
		inflater = LayoutInflater.from(context);
		library = context;
	    this.books = books;
		try
		{
			// The cast expects the GIF asset to decode to a BitmapDrawable; an IOException from
			// opening the asset goes to the resource fallback.
			BitmapDrawable coverDrawable = (BitmapDrawable) Drawable.createFromStream(library.getAssets().open("no-image.gif"), null);
			cover = coverDrawable.getBitmap();
        }
        catch (IOException e)
        {
        	// Fallback when the asset is missing or cannot be read: the bundled unknown_cover
        	// drawable.
        	cover = BitmapFactory.decodeResource(library.getResources(),R.drawable.unknown_cover);
        }
	}
	
	public BookListAdapter2(iKitabSampleLibrary context, int textViewResourceId, ArrayList<BookCover> books)
	{
		super(context, textViewResourceId, books);
		inflater = LayoutInflater.from(context);
		sampleLibrary = context;
	    this.books = books;
		try
		{
			BitmapDrawable coverDrawable = (BitmapDrawable) Drawable.createFromStream(sampleLibrary.getAssets().open("no-image.gif"), null);
			cover = coverDrawable.getBitmap();
        }
        catch (IOException e)
        {
        	cover = BitmapFactory.decodeResource(sampleLibrary.getResources(),R.drawable.unknown_cover);
			// Only this constructor prints the stack trace when it falls back to the drawable.
			e.printStackTrace();
        }
	}
	
	public BookListAdapter2(restoreBooksActivity context, int textViewResourceId, ArrayList<BookCover> books)
	{
		super(context, textViewResourceId, books);
		inflater = LayoutInflater.from(context);
		restoreActivity = context;
	    this.books = books;
		try
		{
			BitmapDrawable coverDrawable = (BitmapDrawable) Drawable.createFromStream(restoreActivity.getAssets().open("no-image.gif"), null);
			cover = coverDrawable.getBitmap();
        }
        catch (IOException e)
        {
        	cover = BitmapFactory.decodeResource(restoreActivity.getResources(),R.drawable.unknown_cover);
        }
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		View currentView = convertView;
        CoverViewHolder viewHolder;
        // A null convertView means there is no recycled row, so shelf_book is inflated and a new
        // holder is attached as its tag. Otherwise the stored holder is reused, which avoids
        // calling findViewById on each bind.
        if (currentView == null) 
        {
        	currentView = inflater.inflate(R.layout.shelf_book, parent,false);
        	viewHolder = new CoverViewHolder();
        	// The ImageView with id title in shelf_book serves as the cover view.
        	viewHolder.cover = (ImageView) currentView.findViewById(R.id.title);
        	currentView.setTag(viewHolder);
        } 
        else 
        {
        	viewHolder = (CoverViewHolder) currentView.getTag();
        }
        
		// Concatenating with "" turns the numeric id into a string, so 42 becomes "42".
		String cId = ""+books.get(position).getId();	
		viewHolder.title = (cId);

        // The placeholder cover loaded in the constructor is set each time the row is bound.
        Drawable bookCover = new BitmapDrawable(getContext().getResources(), cover);
        
		viewHolder.cover.setImageDrawable(bookCover);
		
		return currentView;
		
	}
}
