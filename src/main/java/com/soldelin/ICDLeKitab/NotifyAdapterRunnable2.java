/*
 * Tells the library's book adapter that its data changed so the list redraws. Call it on the UI
 * thread.
 */
package com.soldelin.ICDLeKitab;

class NotifyAdapterRunnable2 implements Runnable {
  final iKitabLibrary library;

  NotifyAdapterRunnable2(iKitabLibrary owner) {
    this.library = owner;
  }

  @Override
  public void run() {
    this.library.bookAdapter.notifyDataSetChanged();
  }
}
