/*
 * Feeds BookItem rows to a list view, showing each book's author, title and cover, and attaches a
 * tap listener that reports the row's book. Rows are recycled through a ViewHolder kept in the
 * view's tag, so the child views are looked up once per inflated row.
 */
package com.soldelin.ICDLeKitab;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

	public class BookListAdapter extends BaseAdapter {
		
	    LayoutInflater inflater;
	    Context context;
	    /**
	     * Holds the caller's list itself, not a copy, so changes made to it appear once the
	     * adapter is notified.
	     */
	    List<BookItem> books = null;

	    /**
	     * A snapshot of the books taken at construction; later changes to the caller's list do not
	     * reach it.
	     */
	    private ArrayList<BookItem> allBooks;

	    public BookListAdapter(Context c, List<BookItem> l) {
	    	context = c;
	    	books = l;
	    	inflater = LayoutInflater.from(context);
	    	this.allBooks = new ArrayList<BookItem>();
	    	this.allBooks.addAll(l);
	    }

	    public class ViewHolder { // keeps the row's views so they are not looked up again
	        TextView authorView;
	        TextView titleView;
	        ImageView coverView;
	    }

	    @Override
	    public int getCount() {
	        return books.size();
	    }

	    @Override
	    public BookItem getItem(int position) {
	        return books.get(position);    
	    }

	    @Override
	    public long getItemId(int position) {
	        // Ids are plain positions, so they do not stay stable when the list changes.
	        return position;
	    }

	    
	    @Override
	    public View getView(int position, View convertView, ViewGroup viewgroup) {
	    	
	    	ViewHolder holder;
	    	
	    	
	        // A null convertView means there is no row to recycle, so a new row is inflated and
	        // its views are cached in the tag.
	        if (convertView == null) {
	            holder = new ViewHolder();
	            convertView = inflater.inflate(R.layout.listview_item, null);
	            holder.authorView = (TextView) convertView.findViewById(R.id.author);
	            holder.titleView = (TextView) convertView.findViewById(R.id.title);
	            holder.coverView = (ImageView) convertView.findViewById(R.id.cover);
	            convertView.setTag(holder);
	        }
	        else {
	            holder = (ViewHolder) convertView.getTag();
	        }

	        // assigning values to views
	        System.out.println("holder: " + holder.authorView.toString());
	        System.out.println("BookList: " + books.get(position).getAuthor());
	        holder.authorView.setText(books.get(position).getAuthor());
	        holder.titleView.setText(books.get(position).getTitle());
	        
	        holder.authorView.setTextSize(20.0f);
	        holder.titleView.setTextSize(20.0f);
	        byte[] coverBytes = (books.get(position).getCoverBytes());
	        
	        // A null byte array throws at length; bytes that do not decode give a null bitmap,
	        // which leaves the cover empty.
	        Bitmap cover = BitmapFactory.decodeByteArray(coverBytes, 0, coverBytes.length);
	        
	        holder.coverView.setImageBitmap(cover);
	        
	        
	        holder.coverView.setMinimumHeight(300);
	        holder.coverView.setMinimumWidth(250);
	        
	        // A new listener on every bind keeps a recycled row pointing at the position it now
	        // shows.
	        convertView.setOnClickListener(new BookClickListener(this, position));
	        
	        return convertView;
	    }
	    
	    
	}
