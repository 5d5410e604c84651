/*
 * Refresh button handler. It first marks the library as resumed, then, only when the network is
 * available, shows the loading progress and reloads books from the web service.
 */
package com.soldelin.ICDLeKitab;

import android.view.View;

class LibraryRefreshClickListener implements View.OnClickListener {
	private final iKitabLibrary library;
	
	LibraryRefreshClickListener(iKitabLibrary library){
		this.library = library;
	}
	
	public void onClick(View v) {
		library.isResumed = true;
		if (((iKitabApp) library.getApplication()).isNetworkAvailable()) {
			library.loadingProgress.show();
			library.loadBooksFromWebService();
		}
	}
}
