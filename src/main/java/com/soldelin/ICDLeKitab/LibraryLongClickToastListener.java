/*
 * On a long press of a book cover, stores the view as the library's coverImage, toasts the
 * matching book's title near the top and opens the delete dialog.
 */
package com.soldelin.ICDLeKitab;

import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

class LibraryLongClickToastListener implements View.OnLongClickListener {
	final iKitabLibrary library;

	LibraryLongClickToastListener(iKitabLibrary library) {
		this.library = library;
	}

	@Override
	public boolean onLongClick(View v) {
		library.coverImage = (ImageView) v;
		int id = library.coverImage.getId();
		// The cover's tag holds its bookList index as text; a non-numeric tag throws
		// NumberFormatException.
		int position = Integer.parseInt(library.coverImage.getTag()
				.toString());
		BookItem selectedBook = library.bookList.get(position);
		Toast toast = Toast.makeText(library.context, selectedBook.getTitle(),
			Toast.LENGTH_SHORT);
		// The toast sits 150 pixels below the top unless the screen is large or extra large, where
		// it sits 80 pixels below.
		toast.setGravity(Gravity.TOP | Gravity.CENTER, 0,
			library.screenLayoutSize != Configuration.SCREENLAYOUT_SIZE_XLARGE
					&& library.screenLayoutSize != Configuration.SCREENLAYOUT_SIZE_LARGE ? 150 : 80);
		toast.show();
		library.deleteDialog.show();
		return true;
	}
}
