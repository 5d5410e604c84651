/*
 * Calls notifyDataSetChanged on the library's searchAdapter so that its list redraws from the
 * current data.
 */
package com.soldelin.ICDLeKitab;

class RefreshAdapterRunnable implements Runnable {
  final LibraryBookActionListener listener;
  
  RefreshAdapterRunnable(LibraryBookActionListener listener) {
    this.listener = listener;
  }
  
  public void run() {
    this.listener.library.searchAdapter.notifyDataSetChanged();
  }
}
