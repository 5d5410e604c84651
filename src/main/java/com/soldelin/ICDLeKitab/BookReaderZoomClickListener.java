/*
 * A click listener that makes the held BookReader decrease its font size each time the view is
 * tapped.
 */
package com.soldelin.ICDLeKitab;

import android.view.View;

	class BookReaderZoomClickListener implements android.view.View.OnClickListener {
		final BookReader reader;
		BookReaderZoomClickListener (BookReader reader) {
			this.reader =reader;
		}
		@Override
		public void onClick (View current) {
			reader.decreaseFont ();
		}
	}
