/*
 * Extracts the encrypted book at bookPath into BookUnZipDir under the library's files directory,
 * passing the book's cover image. It then records the book as current in the app. Finally it posts
 * StartBookReaderRunnable2 to the root layout, so the reader activity starts from the UI thread
 * after extraction.
 */
package com.soldelin.ICDLeKitab;

import android.os.Bundle;

class UnzipBookRunnable2 implements Runnable {
  final iKitabLibrary library;
  final String bookPath;
  final BookItem book;
  final String basePath;
  final String bookDir;

  UnzipBookRunnable2(iKitabLibrary owner, String bookPath, BookItem book, String basePath, String bookDir) {
    this.library = owner;
    this.bookPath = bookPath;
    this.book = book;
    this.basePath = basePath;
    this.bookDir = bookDir;
  }

  @Override
  public void run() {
    String unzipDirPath = this.library.filesDirPath + "/BookUnZipDir";
    this.library.extractEncryptedBook(this.bookPath, unzipDirPath, this.book.getCoverImage());
    ((iKitabApp) this.library.getApplication()).setCurrentBook(this.book);
    Bundle extras = new Bundle();
    extras.putString("BOOKDIRPATH", basePath + "/" + this.bookDir);
    this.library.rootLayout.post(new StartBookReaderRunnable2(this));
  }
}
