/*
 * Runs on a worker thread. It decrypts and unpacks the book archive into the app's BookUnZipDir
 * and records the book as current on the app. It then posts OpenBookReaderTask to a view so that
 * the reader starts on the UI thread.
 */
package com.soldelin.ICDLeKitab;

import android.os.Bundle;

class UnzipBookTask implements Runnable {
      
       BookItemClickListener host;
       String zipPath, bookDir, bookFileName;
       BookItem book;
       UnzipBookTask(BookItemClickListener host, String zipPath, BookItem book,
                    String bookDir, String bookFileName) {
             this.host = host;
             this.zipPath = zipPath;
             this.book = book;
             this.bookDir = bookDir;
             // BookItemClickListener passes the book's folder name, the file name without its
             // extension, into this field.
             this.bookFileName = bookFileName;
       }

       public void run(){
             String unzipDestinationPath = host.library.filesDirPath + "/BookUnZipDir";
             host.library.extractEncryptedBook(zipPath, unzipDestinationPath, book.getCoverImage());
             iKitabApp global = (iKitabApp) host.library.getApplication();
             global.setCurrentBook(book);
             Bundle extras = new Bundle();
             String bookDestinationPath = bookDir + "/" + bookFileName;
             extras.putString("BOOKDIRPATH", bookDestinationPath );
             host.library.rootLayout.post(new OpenBookReaderTask(this));

       }

}
