/*
 * Loads more covers when the library view scrolls. It acts only when no load is under way, the
 * display is ready, the table has at least 20 rows and the network is available. Otherwise it just
 * logs.
 */
package com.soldelin.ICDLeKitab;

import android.view.ViewTreeObserver;

class CoverScrollListener implements ViewTreeObserver.OnScrollChangedListener {

    final iKitabLibrary library;

    CoverScrollListener(iKitabLibrary klibrary) {
        library = klibrary;
    }

    public void onScrollChanged() {
        System.out.println("onScrollChanged ViewTreeObserver");
        boolean connect = ((iKitabApp) library.getApplication()).isNetworkAvailable();
        if (!library.isPaused && library.isDisplayReady && library.bookTable.getChildCount() >= 20 && connect == true) {
            library.loadingProgress.show();
            System.out.println("loading covers ");
            // This is set before downloadPictures so that scroll events arriving during the load
            // return early.
            library.isPaused = true;
            library.scrollPosition++;
            library.downloadPictures();
        } else
            System.out.println("returned from scrolling ");
    }
}
