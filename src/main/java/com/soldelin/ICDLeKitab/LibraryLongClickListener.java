/*
 * Long-press handler for library covers. It stores the pressed ImageView as library.coverImage and
 * finds the book through the view's numeric tag. It then shows the book title in a short toast
 * near the top of the screen and opens the delete dialog.
 */
package com.soldelin.ICDLeKitab;

import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

class LibraryLongClickListener implements View.OnLongClickListener
{
	final iKitabLibrary library;
	LibraryLongClickListener(iKitabLibrary library)
	{
		this.library = library;
	}

		@Override
		public boolean onLongClick(View view) {
			
			library.coverImage = ((ImageView) view);
			library.coverImage.getId();
			
			// The tag must hold a decimal index into bookList, e.g. "0" for the first book; a
			// non-numeric tag throws NumberFormatException.
			int index = Integer.parseInt(library.coverImage.getTag().toString());
			BookItem book = library.bookList.get(index);
			Toast toast = android.widget.Toast.makeText(library.context, book.getTitle(), android.widget.Toast.LENGTH_SHORT);
			// y is an offset down from the top edge.
			int gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
			int y = 0;
			// Large and extra-large screens place the toast 80 pixels from the top; other sizes
			// use 150.
			if (library.screenLayoutSize == Configuration.SCREENLAYOUT_SIZE_XLARGE || library.screenLayoutSize == Configuration.SCREENLAYOUT_SIZE_LARGE)
				y = 80;
			else
				y = 150;
			toast.setGravity(gravity, 0, y);
			toast.show();
			library.deleteDialog.show();
			// Returning true consumes the long press, so a normal click does not also fire for it.
			return true;
			
		}
}
