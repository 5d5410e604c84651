/*
 * Loads the next batch of covers on the sample library's scroll events. It acts only when the
 * library is not paused, its display is ready, its book table holds at least 20 children and the
 * network is available.
 */
package com.soldelin.ICDLeKitab;

import android.view.ViewTreeObserver;

class CoverScrollListener2 implements ViewTreeObserver.OnScrollChangedListener {
	
	final iKitabSampleLibrary library;
	
	CoverScrollListener2(iKitabSampleLibrary mLibrary){
		library = mLibrary;
	}
	public void onScrollChanged(){
				
		System.out.println("onScrollChanged ViewTreeObserver");
				
		boolean networkCheck = ((iKitabApp)library.getApplication()).isNetworkAvailable();
		
		
		// isPaused is set before downloadPictures, so further scroll events take the else branch
		// until the flag is cleared.
		if (!library.isPaused && library.isDisplayReady && library.bookTable.getChildCount() >= 20 && networkCheck){
			library.loadingProgress.show();
			System.out.println("loading covers ");
			library.isPaused = true;
			library.scrollPosition++;
			library.downloadPictures();
		} else {
			System.out.println("returned from scrolling ");
		}
		
	}

}
