/*
 * Runnable that passes key and value to FileDownloader.download. It then posts NotifyAdapterTask5
 * to the library's rootLayout, so the follow-up runs on the UI thread after the download call
 * returns.
 */
package com.soldelin.ICDLeKitab;

class LibraryRefreshTask implements Runnable { final iKitabLibrary library; final String key; final String value;

    LibraryRefreshTask(iKitabLibrary library, String key, String value) {
        this.library = library;
        this.key = key;
        this.value = value;
    }

    @Override
    public void run() {
        FileDownloader.download(this.key, this.value);
        this.library.rootLayout.post(new NotifyAdapterTask5(this));
    }
}
