/*
 * Starts the BookReader activity for a result, with request code 0, from the library that the
 * UnzipBookRunnable2 holder refers to.
 */
package com.soldelin.ICDLeKitab;

import android.content.Intent;

class StartBookReaderRunnable2 implements Runnable {
  final UnzipBookRunnable2 outer;

  StartBookReaderRunnable2(UnzipBookRunnable2 owner) {
    this.outer = owner;
  }

  @Override
  public void run() {
    Intent mIntent = new Intent(this.outer.library.context, BookReader.class);
    this.outer.library.startActivityForResult(mIntent, 0);
  }
}
