/*
 * Opens a book from the library shelf when its cover is clicked. The view's tag holds the book's
 * index in bookList as text. If the book file is already stored locally, it is unpacked on a
 * background thread. If not, it is downloaded when the network is available; otherwise a
 * language-specific error dialog is shown.
 */
package com.soldelin.ICDLeKitab;

import android.view.View;

import java.io.File;

class BookClickListener2 implements View.OnClickListener {
    final iKitabLibrary library;

    BookClickListener2(iKitabLibrary library2) {
        this.library = library2;
    }

    @Override
    public void onClick(View v) {
        BookItem book = this.library.bookList.get(Integer.parseInt(v.getTag().toString()));
        this.library.selectedBook = book;
        String localDirPath = this.library.filesDirPath + "/" + this.library.userId;
        String bookDirName = book.getFileName().substring(0, book.getFileName().lastIndexOf("."));
        // For example, "novel.zip" resolves to filesDirPath/userId/novel/novel.zip.
        String localBookDirPath = localDirPath + "/" + bookDirName + "/" + book.getFileName();
        File bookFile = new File(localBookDirPath);
        if (bookFile.exists()) {
            this.library.openProgress.show();
            new Thread(new BookUnzipTaskRunnable(this, localBookDirPath, book, localDirPath, bookDirName)).start();
        } else if (((iKitabApp) this.library.getApplication()).isNetworkAvailable()) {
            String downloadUrl = book.getDownloadUrl();
            this.library.downloadBookFile(downloadUrl, localBookDirPath);
            v.setAlpha(1.0f);
        } else if (((iKitabApp) this.library.getApplication()).isArabic()) {
            this.library.showDialog(1);
        } else {
            this.library.showDialog(19);
        }
    }
}
