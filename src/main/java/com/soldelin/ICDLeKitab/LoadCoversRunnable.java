/*
 * Walks the library table and fills each cover image. A cell's Integer tag gives its book's
 * position in bookList. A book whose id is already in pictureBookIds is drawn from the cached
 * bytes. Otherwise its cover is downloaded and decoded, then shown, stored through PicsDao and
 * added to the in-memory lists, and the adapter is told on the UI thread.
 */
package com.soldelin.ICDLeKitab;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableRow;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 
 * Task that loads the book covers shown in the library table,
 * downloading missing ones and reusing cached ones
 * 
 *
 */
class LoadCoversRunnable implements Runnable {

    final iKitabLibrary library;

    LoadCoversRunnable(iKitabLibrary klibrary) {
        library = klibrary;
    }

    public void run() {
    	System.out.println("go through table view");
        // The run ends early through the tag check below once a cell's index reaches
        // bookList.size().
        for(int i = 0 ; i < (library.bookList.size()*2); i++)
    	{
        	System.out.println("kcounter= " + library.scrollPosition);
        	View rowRight = library.bookTable.getChildAt(i);
        	// The class is compared exactly, so subclasses of TableRow or ImageView are skipped
        	// along with any other views.
        	if(rowRight.getClass()==TableRow.class)
        	{
        	for(int j=0; j < ((TableRow)rowRight).getChildCount();j++)
        	{
        	View view = ((TableRow)rowRight).getChildAt(j);
        	if(view.getClass()==ImageView.class)
        	{
        		ImageView pic = (ImageView)view;
        		// With 4 books, for example, tags 0 to 3 are loaded and a tag of 4 ends the whole
        		// run at once.
        		int index = ((Integer)pic.getTag()).intValue();
        		System.out.println("bookIndex: " + index);
        		if(index == library.bookList.size())
        		{
        			//reached the limit of book list
        			return;
        		}
        		BookItem book = library.bookList.get(index);
    			String thumbnail = book.getUrl();
    			URL thumb = null;
    			try {
    				
    				thumb = new URL(thumbnail);
    			} catch (MalformedURLException e1) {
    				System.out.println("MalformedURLException");
    			}
        		int bookId = view.getId();
        		System.out.println("bookId: " + bookId);
        		boolean exists = false;
        		int pictureIndex = 0;
        		// This is a linear search by book id. pictureBookIds and pictureList are appended
        		// together, so the index k found here also locates the cached cover.
        		for(int k=0; k < library.pictureBookIds.size(); k++)
        		{
        			if(library.pictureBookIds.get(k).intValue()==book.getId().intValue())
        			{
        				exists = true;
        				pictureIndex=k;
        				break;
        			}
        		}
              // A cover that is already cached is never downloaded again. It takes the branch
              // further down instead.
              if(exists==false && thumb != null){
    			try {
    				// thumb is non-null here; a book with a malformed URL and no cached cover
    				// is skipped.
    				HttpURLConnection pic_con = (HttpURLConnection) thumb
    						.openConnection();
    				pic_con.setDoInput(true);
    				pic_con.connect();
    				InputStream is = pic_con.getInputStream();
    				ByteArrayOutputStream baos = new ByteArrayOutputStream();
    				Bitmap bitmap = BitmapFactory.decodeStream(is);
    				if (bitmap == null) {
    					// The continue moves on to the next cell of the row. Nothing is stored for
    					// this book, so a later run tries it again.
    					continue;
    				}
    				// PNG is lossless, so the quality value of 100 does not change the output.
    				// These re-encoded bytes are what get cached.
    				bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
    				pic.setImageBitmap(bitmap); // need gui thread
    				byte[] imageBytes = baos.toByteArray();
    				// The stored cover is keyed by both book id and user id.
    				BookCover bookcover = new BookCover(book.getId(),library.userId,imageBytes);
    				
                    PicsDao picsDao = new PicsDao(library);
                    picsDao.open();
                    picsDao.insertPicEntry(bookcover);
                    System.out.println("insertbook for pics");
                    // Both lists grow together, which keeps their indexes aligned for the lookup
                    // above.
                    library.pictureList.add(bookcover);
                    library.pictureBookIds.add(bookcover.getId());
                    // Posting to the root layout makes the adapter notification run on the UI
                    // thread.
                    library.rootLayout.post(new NotifyAdapterRunnable(this));
                    picsDao.close();
                    
    			} catch (IOException e) {
    				// A failed download is only logged, and the loop goes on with the next cell.
    				System.out.println("IOException");
    			}
              }
              else if(exists)
              {
            	  BookCover bookcover = library.pictureList.get(pictureIndex);
            	  byte[] imgbytes = bookcover.getBytes();
        		  System.out.println("pic id : " + bookcover.getId());
            	  ByteArrayInputStream imageStream = new ByteArrayInputStream(imgbytes);
            	  Bitmap res = BitmapFactory.decodeStream(imageStream);
            	  pic.setImageBitmap(res);
            	  library.isOnline=true;
              }
        	}	
        	}
        	}
    		
    	}
    	
    }
}
