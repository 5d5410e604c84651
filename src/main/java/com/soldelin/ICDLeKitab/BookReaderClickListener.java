/*
 * A click listener that makes the held BookReader increase its font size each time the view is
 * tapped.
 */
package com.soldelin.ICDLeKitab;

import android.view.View;

	class BookReaderClickListener implements android.view.View.OnClickListener {
		final BookReader reader;
		BookReaderClickListener (BookReader reader) {
			this.reader = reader;
		}
		@Override
		public void onClick (View current) {
			reader.increaseFont ();
		}
	}
