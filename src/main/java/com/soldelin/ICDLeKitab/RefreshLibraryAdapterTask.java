package com.soldelin.ICDLeKitab;

/**
 * Notifies the library's picture adapter that its data set changed, so views bound to it refresh.
 */
class RefreshLibraryAdapterTask implements Runnable {
    final iKitabSampleLibrary library;

    RefreshLibraryAdapterTask(iKitabSampleLibrary library) {
        this.library = library;
    }

    public void run() {
        this.library.pictureAdapter.notifyDataSetChanged();
    }
}
