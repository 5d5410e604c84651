/*
 * Handles a tap on one of the three rows of the book options list, for the book whose id equals
 * the cover image view's id. Row 0 takes that book off the shelf: it deletes the file or folder
 * named after it without its extension, copies it into the archive store and searchResults,
 * deletes it from the book database and the in-memory lists, then has the activity clear and
 * reload the library. Row 1 opens an email chooser to report a problem with that book, and row 2
 * only closes the dialog.
 */
package com.soldelin.ICDLeKitab;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.io.File;

class BookListItemClickListener implements AdapterView.OnItemClickListener {
	/**
	 * The library activity whose lists, dialogs, views and stores every branch reads or changes.
	 */
	final iKitabSampleLibrary activity;
	BookListItemClickListener(iKitabSampleLibrary activity) {
		this.activity=activity;
	}
	@Override
	public void onItemClick (AdapterView<?> adapterView, View view, int position, long id) {

		// Closed first, whichever row was tapped, so the options dialog never stays over the
		// library while the action runs.
		activity.deleteDialog.dismiss();
		System.out.println ("the position is: "+position);

		int counter;
		int compare;
		int compare3;

		AlertDialog.Builder builder=new AlertDialog.Builder (activity.context);
		if (position == 0) {

			// The book is found by matching each BookItem id against the id set on the cover image
			// view; with no match, nothing is archived or deleted.
			int bookId=activity.coverImage.getId();
			for (counter = 0; counter < activity.bookList.size (); counter++) {
				BookItem toBeRemoved = activity.bookList.get(counter);
				compare = toBeRemoved.getId ();
				if (compare == bookId) {

					// Drops the last extension, so story.epub gives filesDirPath/story; a file
					// name with no dot makes lastIndexOf return -1, and substring then throws
					// StringIndexOutOfBoundsException.
					String htmlFileDir = activity.filesDirPath + "/" + toBeRemoved.getFileName ().substring (0, toBeRemoved.getFileName ().lastIndexOf ("."));
					File htmlFile = new File (htmlFileDir);
					if (htmlFile.exists ()) {
						htmlFile.delete ();
					}

					// The book is stored in the archive and added to searchResults before it is
					// deleted, and the adapter refresh is posted to rootLayout rather than run
					// inside this callback.
					ArchiveBooksDao databaseArchive = new ArchiveBooksDao (activity);
					databaseArchive.open ();


					databaseArchive.insertBook (toBeRemoved);

					System.out.println ("insertbook for archive ");
					activity.searchResults.add (toBeRemoved);
					activity.rootLayout.post (new RefreshAdapterTask (this));
					databaseArchive.close ();

					BookDatabase books = new BookDatabase (activity, "");
					books.open (); //will need to close it at the end
					// This query and the one after deleteBook only log whether a row for this id
					// and user remains; their results change nothing that follows.
					Cursor checkBook = books.queryBookById (toBeRemoved.getId (), activity.userId);


					if (checkBook == null) {
						System.out.println ("book deleted successfully");
					} else {
						checkBook.moveToFirst ();
						int countBooks = checkBook.getCount ();
						System.out.println ("the book was not deleted from the database count " + countBooks);
					}
					books.deleteBook (toBeRemoved.getId (), activity.userId);
					System.out.println ("deletebook");
					// Removes the first entry with the same id; the outer loop breaks right after,
					// so changing bookList while that loop walks it skips no entry.
					for (compare3 = 0; compare3 < activity.bookList.size (); compare3++) {
						BookItem bookMatch = activity.bookList.get(compare3);
						if (bookMatch.getId () == toBeRemoved.getId ()) {
							activity.bookList.remove (compare3);
							activity.bookIds.remove (toBeRemoved.getId ());
							break;
						}
					}
					Cursor checkBookDelete = books.queryBookById (toBeRemoved.getId (), activity.userId);

					if (checkBookDelete == null) {
						System.out.println ("book deleted successfully");
					} else {
						checkBookDelete.moveToFirst ();
						int countBooks = checkBookDelete.getCount ();
						System.out.println ("the book was not deleted from the database count " + countBooks);

					}
					books.close ();
					// Once the lists have changed, the adapter is notified, and the shelf is
					// cleared and rebuilt from the activity's data.
					activity.rootLayout.post (new NotifyAdapterTask4(this));
					activity.removeAllBooks ();
					activity.reloadLibraryContent ();
					break;
				}
			}
			// Hidden even when no book matched the cover id.
			activity.coverImage.setVisibility (View.GONE);
		}

		else if (position == 1) {
			int bookId=activity.coverImage.getId();
			// The message/rfc822 type narrows the chooser to apps that handle email; when none is
			// installed, startActivity throws ActivityNotFoundException and a toast is shown
			// instead.
			Intent email=new Intent(Intent.ACTION_SEND);
			email.setType("message/rfc822");
			email.putExtra(Intent.EXTRA_EMAIL, new String[] {"support@acme.example"});
			email.putExtra(Intent.EXTRA_SUBJECT, "ACME e-Kitab client");
			email.putExtra(Intent.EXTRA_TEXT, " An error has occured with the book: "+bookId + ", for the user: " +activity.userId+
			"on android device");
			try{
				activity.startActivity(Intent.createChooser(email, "Send mail..."));
			} catch (ActivityNotFoundException ex){
				Toast.makeText(activity, "There are no email clients installed.",
				Toast.LENGTH_SHORT).show();
			}
		}
		else if (position == 2) {

			// Row 2 needs nothing more, because the dialog was already dismissed at the top.
			activity.deleteDialog.dismiss();
		}
	}
}
