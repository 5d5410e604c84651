/*
 * Restores a book when its item view is clicked, using the view id as the book id. The book is
 * deleted from the archive database for the activity's username and inserted into the book
 * database. It then moves from localBooks to syncedBooks, one adapter refresh runnable is posted
 * to the library layout after each database step, and the clicked view is made fully transparent.
 */
package com.soldelin.ICDLeKitab;

import android.view.View;

class RestoreBooksItemClickListener implements View.OnClickListener {
    final restoreBooksActivity activity;

    RestoreBooksItemClickListener(restoreBooksActivity restoreActivity) {
        this.activity = restoreActivity;
    }

    public void onClick(View view) {
        int id = view.getId();
        System.out.println("currentId: " + id);
        // Negative ids, such as View.NO_ID (-1), skip the lookup and leave the view visible.
        if(id >= 0) {
            int index = 0;

            while(true) {
                if(index >= this.activity.localBooks.size()) {
                    break;
                }

                if(this.activity.localBooks.get(index).getId().intValue() == id) {
                    BookItem book = this.activity.localBooks.get(index);
                    ArchiveBooksDao archiveDao = new ArchiveBooksDao(this.activity);
                    archiveDao.open();
                    Integer bookId = book.getId();
                    archiveDao.deleteBook(bookId, this.activity.username);
                    System.out.println("insertbook");
                    // Posted to the layout so the adapter refresh runs on the UI thread after the
                    // archive delete.
                    this.activity.libraryLayout.post(new NotifyAdapterRunnableOne(this));
                    archiveDao.close();
                    BookDatabase bookDatabase = new BookDatabase(this.activity, "");
                    bookDatabase.open();
                    bookDatabase.insertBook(book);
                    System.out.println("deletebook");

                    // Scans localBooks for the entry to drop before the book is added to
                    // syncedBooks; the outer loop breaks right after, so the index shift from
                    // removing an entry does not matter.
                    for(int j = 0; j < this.activity.localBooks.size(); ++j) {
                        if(this.activity.localBooks.get(j).getId() == book.getId()) {
                            this.activity.localBooks.remove(j);
                            break;
                        }
                    }

                    this.activity.syncedBooks.add(book);
                    this.activity.libraryLayout.post(new NotifyAdapterRunnableTwo(this));
                    bookDatabase.close();
                    break;
                }

                ++index;
            }

            // Runs for every non-negative id, whether or not a matching book was found.
            view.setAlpha(0.0F);
        }

    }
}
