package com.soldelin.ICDLeKitab;

import android.view.View;
import android.widget.Button;

/**
 * Click listener that deletes the book whose id matches the clicked
 * button from the archive and from the local book list.
 */
class DeleteBookClickListener implements android.view.View.OnClickListener {

	/** The activity. */
	final restoreBooksActivity activity;

	/**
	 * Instantiates a new delete book click listener.
	 *
	 * @param activity the activity
	 */
	DeleteBookClickListener(restoreBooksActivity activity) {
		this.activity = activity;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View view) {
		Button button = (Button) view;
		// The button's view id must equal the book id; a button with no matching book is still
		// hidden below.
		int currentId = button.getId();
		System.out.println("currentId: " + currentId);
		for (int i = 0; i < activity.localBooks.size(); i++) {
			BookItem book = activity.localBooks.get(i);
			if (book.getId() == currentId) {
				ArchiveBooksDao dao = new ArchiveBooksDao(activity);
				dao.open();
				dao.deleteBook(Integer.valueOf(currentId), activity.username);
				System.out.println("deletebook from archive");
				for (int j = 0; j < activity.localBooks.size(); j++)
					if (activity.localBooks.get(j).getId() == book.getId()) {
						// Removing from localBooks inside the outer loop works only because the
						// outer loop breaks right after this match.
						activity.localBooks.remove(j);
						break;
					}
				
				// The adapter refresh is posted so it runs after the list change, on the UI
				// thread.
				activity.libraryLayout.post(new NotifyAdapterRunnable4(this));
				dao.close();
				break;
			}
		}
		// 8 is View.GONE, so the button also stops taking layout space.
		button.setVisibility(8);
	}
}
