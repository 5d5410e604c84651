/*
 * Acts on one row of the book action list for the book whose id equals the cover image's view id.
 * Row 0 deletes the extracted file, archives the book, deletes its database row, drops it from the
 * in-memory lists and reloads the library. Row 1 opens an email chooser for an error report, and
 * row 2 only closes the action dialog.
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

class LibraryBookActionListener implements AdapterView.OnItemClickListener {

	final iKitabLibrary library;

	LibraryBookActionListener(iKitabLibrary library) {
		this.library = library;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		this.library.deleteDialog.dismiss();
		System.out.println("the position is: " + position);
		AlertDialog.Builder alert = new AlertDialog.Builder(
				this.library.context);
		if (position == 0) {
			// Only the first book with this id is handled, because of the break below.
			int bookId = library.coverImage.getId();
			for (int i = 0; i < library.bookList.size(); i++) {
				BookItem book = library.bookList.get(i);
				if (book.getId().intValue() == bookId) {
					String extractPath = library.filesDirPath
							+ "/" + library.userId;
					// Only the last extension is dropped to name the folder: story.epub for user 7
					// gives filesDirPath/7/story/story.epub. A file name without a dot makes
					// substring throw.
					String unzippedFilePath = extractPath
							+ "/"
							+ book.getFileName().substring(0,
									book.getFileName().lastIndexOf("."))
							+ "/" + book.getFileName();
					File file = new File(unzippedFilePath);
					if (file.exists()) {
						file.delete();
					}
					final ArchiveBooksDao archiveDao = new ArchiveBooksDao(
							library);
					archiveDao.open();
					archiveDao.insertBook(book);

					System.out.println("insertbook for archive ");
					library.searchResults.add(book);
					library.rootLayout
							.post(new RefreshAdapterRunnable(this));
					archiveDao.close();

					final BookDatabase databaseHelper = new BookDatabase(
							library, "");
					databaseHelper.open();
					// This query and the one after the delete only print whether a row was found;
					// they change nothing.
					Cursor deleteBook = databaseHelper.queryBookById(
							book.getId().intValue(), library.userId);
					int count;
					if (deleteBook == null) {
						System.out.println("book deleted successfully");
					} else {
						deleteBook.moveToFirst();
						count = deleteBook.getCount();
						System.out
								.println("the book was not deleted from the database count "
										+ count);
					}
					databaseHelper.deleteBook(book.getId(),
							library.userId);
					System.out.println("deletebook");

					// On a hit the entry leaves bookList and its id leaves bookIds, and the scan
					// stops because the later indices have shifted.
					for (int n = 0; n < library.bookList
							.size(); n++) {
						if (library.bookList.get(n).getId() == book
								.getId()) {
							library.bookList.remove(n);
							library.bookIds.remove(book.getId());
							break;
						}
					}

					deleteBook = databaseHelper.queryBookById(book.getId().intValue(),
							library.userId);
					if (deleteBook == null) {
						System.out.println("book deleted successfully");
					} else {
						deleteBook.moveToFirst();
						count = deleteBook.getCount();
						System.out
								.println("the book was not deleted from the database count "
										+ count);
					}
					databaseHelper.close();
					library.rootLayout
							.post(new RefreshBookListRunnable(this));
					library.removeAllBooks();
					library.reloadLibraryContent();

					// This break also stops the outer loop, which would otherwise go on over the
					// shortened list.
					break;
				}
			}
			// The cover image is hidden whether or not a book matched.
			library.coverImage.setVisibility(View.GONE);
		} else if (position == 1) {
			int bookId = library.coverImage.getId();
			Intent i = new Intent(android.content.Intent.ACTION_SEND);
			// The message/rfc822 type limits the chooser to apps that handle email.
			i.setType("message/rfc822");
			i.putExtra(android.content.Intent.EXTRA_EMAIL,
					new String[] { "support@acme.example" });
			i.putExtra(android.content.Intent.EXTRA_SUBJECT,
					"Acme e-Kitab client");
			i.putExtra(android.content.Intent.EXTRA_TEXT,
					" An error has occured with the book: " + bookId
							+ ", for the user: " + library.userId
							+ "on android device");

			try {
				library.startActivity(Intent.createChooser(i,
						"Send mail..."));
			} catch (ActivityNotFoundException ex) {
				// startActivity throws when no app accepts the intent, so the user gets a short
				// toast instead.
				Toast.makeText(library,
						"There are no email clients installed.",
						Toast.LENGTH_SHORT).show();
			}
		} else if (position == 2) {
			library.deleteDialog.dismiss();

		}
	}

}
