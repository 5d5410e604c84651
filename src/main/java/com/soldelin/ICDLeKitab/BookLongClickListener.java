/*
 * On a long press of a sample-library cover, shows the book's title as a toast near the top of the
 * screen, then opens the library's delete dialog.
 */
package com.soldelin.ICDLeKitab;

import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

class BookLongClickListener implements android.view.View.OnLongClickListener { 
      

	iKitabSampleLibrary library;
	
	BookLongClickListener(iKitabSampleLibrary library) { // constructor
		this.library = library;
	}
	
	public boolean onLongClick (View v) {

		// The pressed view must be an ImageView whose tag parses as an int key into bookList.
		library.coverImage = (ImageView) v;

	       int thisAlbumId = library.coverImage.getId();
	        
	        int tag = Integer.parseInt(library.coverImage.getTag().toString());
	        
	        BookItem book = library.bookList.get(tag);

	        Toast bookNameToast =  Toast.makeText(library.context, book.getTitle(), Toast.LENGTH_SHORT); // book name (heading).

	        // Large and extra-large screens place the toast 80 pixels from the top; other screens
	        // use 150.
	        if(library.screenLayoutSize == Configuration.SCREENLAYOUT_SIZE_XLARGE || library.screenLayoutSize == Configuration.SCREENLAYOUT_SIZE_LARGE)
	        	bookNameToast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 80);
	        else
	        	bookNameToast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 150);
	        bookNameToast.show();
	        library.deleteDialog.show();

		   // Returning true consumes the press, so no plain click follows it.
		   return true;
	}
	

}
