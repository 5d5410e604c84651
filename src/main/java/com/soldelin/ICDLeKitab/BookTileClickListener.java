/*
 * Opens a tapped book tile. The tile's tag picks a book from the library's list, and the book's
 * file path is built as filesDir/userId/baseName/fileName. If that file already exists, a progress
 * dialog is shown and BookUnzipTask runs on a new thread; otherwise the library downloads the file
 * to that path.
 */
package com.soldelin.ICDLeKitab;

import android.view.View;

import java.io.File;

class BookTileClickListener implements View.OnClickListener {
    final LibraryTableLayoutRunnable holder;

    BookTileClickListener(LibraryTableLayoutRunnable holder) {
        this.holder = holder;
    }

    public void onClick(View view) {
        // The tile's tag holds its index into bookList as text.
        int i = Integer.parseInt(view.getTag().toString());
        BookItem book = this.holder.library.bookList.get(i);
        view.setAlpha(1.0F);
        this.holder.library.selectedBook = book;
        String userDir = this.holder.library.filesDirPath + "/" + this.holder.library.userId;
        // j is one past the last dot, so substring(0, j - 1) drops the extension: "math.zip" gives
        // j = 5 and bookName "math".
        int j = 1 + book.getFileName().lastIndexOf(".");
        String bookName = book.getFileName().substring(0, j + -1);
        String bookPath = userDir + "/" + bookName + "/" + book.getFileName();
        File bookFile = new File(bookPath);
        // A file already on disk is unzipped off the UI thread; only a missing file triggers a
        // download.
        if (bookFile.exists())
        {
            this.holder.library.openProgress.show();
            new Thread(new BookUnzipTask(this, bookPath, book, userDir, bookName)).start();
            return;
        }
        this.holder.library.downloadBookFile(book.getDownloadUrl(), bookPath);
    }
}
